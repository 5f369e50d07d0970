/*
 * Global static settings: a selected user constant and a log-filtering switch with tag and message
 * expressions.
 */
package com.sylelor.airport;

public class Custom {
	public static int user = V.USERS.SEBASTIAN;
	static public boolean logFilteringEnabled = false;
	static public String logFilteringTagExpression = "";
	static public String logFilteringMessageExpression = "";
}
