/*
 * Shows a one-time dialog, using a marker file in the app's files directory to remember across
 * runs that it was shown. The static flag spares later calls the file check once the marker has
 * been seen in this process.
 */
package com.sylelor.airport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class News
{
	private static final String NEWS_FILE = "NEWS";
	private static boolean showNews = true;

	/**
	 * Shows the news dialog once; a marker file records that it was shown.
	 */
	public synchronized static void showNews(Context context)
	{
		if (showNews)
		{
			File news = new File(context.getFilesDir(), NEWS_FILE);
			try
			{
				if (!news.exists())
				{
					// The marker is written before the dialog opens; a write failure reaches the
					// catch below and is rethrown unchecked.
					writeNewsFile(news);
					showMessageBox(context);
				}
				else
				{
					showNews = false;
				}
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	private static void showMessageBox(Context context)
	{
		AlertDialog questionAlert = new AlertDialog.Builder(context).create();
		questionAlert.setTitle("Get rid of ads!");
		questionAlert.setMessage("Now you can hide ads for ten times longer! For the same amount of points!");

		questionAlert.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		questionAlert.show();

	}

	private static void writeNewsFile(File installation) throws IOException
	{
		FileOutputStream out = new FileOutputStream(installation);
		try
		{
			// Only the file's existence is checked; its random content is never read here.
			String id = UUID.randomUUID().toString();
			out.write(id.getBytes());
		}
		finally
		{
			out.close();
		}
	}
}
