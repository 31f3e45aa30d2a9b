/*
 * Parses a version string into up to four integer parts, then renders, compares and hashes them.
 * Parsing happens once, in the constructor. toString prints two, three or four parts depending on
 * which presence flags parsing set. compareTo, equals and hashCode use only the major, minor and
 * increment parts.
 */
package com.bralatro.iphone.api.model.attributes;

import android.annotation.SuppressLint;

import java.util.StringTokenizer;

public class ClientAppVersion
{
	// Properties

	private int     m_majorVersion       = 0;
	private int     m_minorVersion       = 0;

	/**
	 * Set together with m_hasIncrementVersion only when a third numeric token is parsed, so
	 * toString can tell an absent part from an explicit 0.
	 */
	private int     m_incrementVersion    = 0;
	private boolean m_hasIncrementVersion = false;

	private int     m_hiddenVersion       = 0;
	private boolean m_hasHiddenVersion    = false;

	public ClientAppVersion( String appVersionString )
	{
		parseNumbersFromVersionStr( appVersionString );
	}

	private void parseNumbersFromVersionStr( String appVersionString )
	{
		// Both '.' and '-' separate tokens and are not returned as tokens, so "1.2-3" yields 1, 2
		// and 3.
		StringTokenizer st = new StringTokenizer( appVersionString, ".-" );
		int index = 0;

		while ( st.hasMoreTokens() )
		{   
			String token = st.nextToken();

			int versionNumber = 0;

			try
			{
				versionNumber = Integer.parseInt( token );
			}
			catch ( NumberFormatException e )
			{
				// Stops at the first non-numeric token and keeps the parts read before it:
				// "2.5.1-beta" gives 2.5.1 with the increment flag set. An empty string yields no
				// tokens and leaves 0.0.
				break;
			}

			// Tokens past the fourth still advance index but match no case, so they are ignored.
			switch ( index )
			{
			case 0:
				m_majorVersion = versionNumber;
				break;
			case 1:
				m_minorVersion = versionNumber;
				break;
			case 2:
				m_incrementVersion = versionNumber;
				m_hasIncrementVersion = true;
				break;
			case 3:
				m_hiddenVersion = versionNumber;
				m_hasHiddenVersion = true;
				break;
			}

			++index;
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public String toString()
	{
		String result = "";

		if ( m_hasHiddenVersion )
		{
			result = String.format( "%d.%d.%d.%d", m_majorVersion, m_minorVersion, m_incrementVersion, m_hiddenVersion );
		}
		else if ( m_hasIncrementVersion )
		{
			result = String.format( "%d.%d.%d", m_majorVersion, m_minorVersion, m_incrementVersion );
		}
		else
		{
			result = String.format( "%d.%d", m_majorVersion, m_minorVersion );
		}

		return result;
	}

	public int getMajorVersion()
	{
		return m_majorVersion;
	}

	public int getMinorVersion()
	{
		return m_minorVersion;
	}

	public int getIncrementVersion()
	{
		return m_incrementVersion;
	}

	/**
	 * Compares part by part, stops at the first difference and returns only -1, 0 or 1. For 2.5.1
	 * against 2.6.0 the majors tie and the minor difference of -1 gives -1.
	 */
	public int compareTo( ClientAppVersion rhs )
	{
		int result = 0;

		int versionDiff = getMajorVersion() - rhs.getMajorVersion();

		if ( versionDiff < 0 )
		{
			result = -1;
		}
		else if ( versionDiff > 0 )
		{
			result = 1;
		}
		else
		{
			versionDiff = getMinorVersion() - rhs.getMinorVersion();

			if ( versionDiff < 0 )
			{
				result = -1;
			}
			else if ( versionDiff > 0 )
			{
				result = 1;
			}
			else
			{
				versionDiff = getIncrementVersion() - rhs.getIncrementVersion();

				if ( versionDiff < 0 )
				{
					result = -1;
				}
				else if ( versionDiff > 0 )
				{
					result = 1;
				}
			}
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + m_incrementVersion;
		result = prime * result + m_majorVersion;
		result = prime * result + m_minorVersion;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClientAppVersion other = (ClientAppVersion) obj;
		if (m_incrementVersion != other.m_incrementVersion)
			return false;
		if (m_majorVersion != other.m_majorVersion)
			return false;
		if (m_minorVersion != other.m_minorVersion)
			return false;
		return true;
	}
}
