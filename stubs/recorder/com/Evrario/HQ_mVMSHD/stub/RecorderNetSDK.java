// Stand-in for the recorders' network SDK and the recorders themselves, which cannot be had here.
// The recorders it knows are read from stubs/recorders.txt (or the file that the system property
// recorder.file names): one a line, "host:port,user,password,channel count".
package com.Evrario.HQ_mVMSHD.stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class RecorderNetSDK {
	public static final int ERROR_PASSWORD = 1;
	public static final int ERROR_CONNECT = 7;

	private static int sLastError;
	private static int sNextSession;
	// session id -> the recorder's line
	private static Map<Integer, String[]> sSessions = new HashMap<Integer, String[]>();

	/** Returns a session id, or -1 with the reason in getLastError(). */
	public static synchronized int login(String host, int port, String user, String password) {
		String[] recorder = find(host + ":" + port);
		if (recorder == null) {
			sLastError = ERROR_CONNECT;
			return -1;
		}
		if (!recorder[1].equals(user) || !recorder[2].equals(password)) {
			sLastError = ERROR_PASSWORD;
			return -1;
		}
		sSessions.put(sNextSession, recorder);
		return sNextSession++;
	}

	public static synchronized int getChannelCount(int session) {
		return Integer.parseInt(sSessions.get(session)[3].trim());
	}

	public static synchronized void logout(int session) {
		sSessions.remove(session);
	}

	public static synchronized int getLastError() {
		return sLastError;
	}

	private static String[] find(String target) {
		try {
			for (String line : Files.readAllLines(Paths.get(
					System.getProperty("recorder.file", "stubs/recorders.txt")))) {
				String[] fields = line.split(",");
				if (fields.length == 4 && fields[0].trim().equalsIgnoreCase(target)) {
					return fields;
				}
			}
		} catch (IOException e) {
			// no file: no recorder answers
		}
		return null;
	}
}
