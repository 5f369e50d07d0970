/*
 * Declares an empty public class with no members or behavior.
 */
package com.sylelor.airport;

public class UpgradesAdapter {}
