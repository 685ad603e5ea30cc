package com.brivetor.smartx;

/**
 * The application class: the server's base URL and passphrase (res/values/config.xml) and the
 * connected flag that InternetConnector_Receiver sets.
 */
public class Global extends VisibilityChecker
{
	/**
	 * False until the receiver first sets it.
	 */
	private boolean connected;

	public String getBaseUrl()
	{
		// Read from resources on each call. Nothing is cached here.
		return getString(R.string.base_url);
	}

	public String getKey()
	{
		return getString(R.string.passphrase);
	}

	public boolean isConnected()
	{
		return connected;
	}

	public void setConnected(boolean connected)
	{
		this.connected = connected;
	}
}
