/*
 * Gives each installation a random UUID string kept in a file in the app's files dir, writing it
 * on first use and caching it in a static field so later calls in the process skip the disk.
 */
package com.sylelor.airport;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation
{
	private static final String INSTALLATION_FILE = "INSTALLATION";
	/**
	 * Stays null if reading fails, so the next call tries again.
	 */
	private static String id = null;

	/**
	 * An id made once per installation and kept in the app's files dir; later calls read it back.
	 */
	public synchronized static String id(Context context)
	{
		if (id == null)
		{
			File installation = new File(context.getFilesDir(), INSTALLATION_FILE);
			try
			{
				if (!installation.exists())
				{
					writeInstallationFile(installation);
				}
				id = readInstallationFile(installation);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		return id;
	}

	private static String readInstallationFile(File installation) throws IOException
	{
		RandomAccessFile in = new RandomAccessFile(installation, "r");
		try
		{
			// The whole file, however long, is read as the id.
			byte[] bytes = new byte[(int) in.length()];
			in.readFully(bytes);
			return new String(bytes);
		}
		finally
		{
			in.close();
		}
	}

	private static void writeInstallationFile(File installation) throws IOException
	{
		FileOutputStream out = new FileOutputStream(installation);
		try
		{
			out.write(UUID.randomUUID().toString().getBytes());
		}
		finally
		{
			out.close();
		}
	}
}
