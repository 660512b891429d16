/*
 * Loads three string settings from the raw config resource once, at construction, into a public
 * Config that other code reads and may overwrite later.
 */
package com.wellaren.context;

import android.content.Context;

import com.afaq.acad.website.R;
import com.wellaren.util.ErrorLogger;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app config, read from res/raw/config.properties.
 */
public class ConfigManager {

	public final Config config = new Config();

	public ConfigManager(Context context) {
		Properties p = new Properties();
		try (InputStream in = context.getResources().openRawResource(R.raw.config)) {
			p.load(in);
		} catch (Exception e) {
			// A missing or malformed resource is only logged; the Properties then stay empty, so
			// every setting below ends up null.
			ErrorLogger.log(e);
		}
		config.PrimaryBgColor = p.getProperty("PrimaryBgColor");
		config.ActionBarBgColor = p.getProperty("ActionBarBgColor");
		config.ForumUrl = p.getProperty("ForumUrl");
	}

	public static class Config {
		public String PrimaryBgColor;
		public String ActionBarBgColor;
		// Base address of the forum server
		public String ForumUrl;
	}
}
