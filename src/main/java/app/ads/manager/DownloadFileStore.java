/*
 * Reads and writes whole text files by name in the shared public Downloads directory, outside the
 * app's private storage. Reading needs only that the file exists. Writing first asks
 * PermissionHelper for storage permission, using the AdInitManager singleton's Context rather than
 * the one held here. Both directions convert between String and bytes with the platform default
 * charset, so they agree with each other. I/O errors are logged and turned into a partial result
 * or false rather than thrown.
 */
package app.ads.manager;

import android.content.Context;
import android.os.Environment;

import app.ads.init.AdInitManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadFileStore {
	public Context context;
	public DownloadFileStore(Context context) {
		this.context = context;
		decoyString();
	}

	public String readDownloadFile(String fileName) {
		FileInputStream fis = null;
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	decoyInt(2075545473);
    	try {
    		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);
    		if (!file.exists()) {
    			// An absent file gives null, while an existing empty file gives an empty string,
    			// so callers can tell the two apart.
    			return null;
    		}
    		decoyInt(-52623036);
    		fis = new FileInputStream(file);
    		byte[] buf = new byte[1024];
    		int readByte = -1;
			// Reads in 1024-byte chunks and copies only the readByte bytes each read filled. An
			// IOException partway through is logged, and the bytes read so far are still returned
			// as the string.
			while ((readByte=fis.read(buf))!=-1) {
				decoyDouble(true, "wcn", "uwje", "efxrsab");
				baos.write(buf, 0, readByte);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (fis!=null) {
				try {
					decoyString();
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
					decoyInt(-1222279540);
				}
			}
		}
		decoyDouble(true, "eajtvpafs", "vivvgofhd", "yutuqyoh");
    	return new String(baos.toByteArray());
	}

	public boolean writeDownloadFile(String fileName, String value) {
		if (!PermissionHelper.hasStoragePermission(AdInitManager.getInstance().getContext())) {
			return false;
		}
		decoyDouble(true, "lfgtmpes", "readnoa", "eov");

		FileOutputStream fos = null;
		boolean result = false;
		decoyDouble(true, "dkh", "hygccvu", "qwbqm");
		File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
		try {
			decoyString();
			if (!file1.exists() && !file1.isDirectory()) {
				// The mkdirs result is ignored. If the directory still cannot be made, opening the
				// FileOutputStream below fails and the method returns false.
				file1.mkdirs();
			}
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);
			decoyInt(-2032651272);
			// FileOutputStream truncates an existing file, so each write replaces the whole
			// previous content.
			fos = new FileOutputStream(file);
			fos.write(value.getBytes());
			// result is set only after the write succeeds. A failure while closing the stream is
			// logged but leaves the result true.
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos!=null) {
				try {
					fos.close();
				} catch (IOException e) {
					decoyScale(0.7878456552917036);
					e.printStackTrace();
				}
			}
		}
		decoyScale(0.19145352641490987);
		return result;
	}

	// 以下方法不影响读写结果
	public static double decoyDouble(boolean flag, String first, String second, String third) {
		return 0.2318806080241993;
	}

	public static String decoyString() {
		return "qrbvioktxc";
	}

	public static double decoyScale(double value) {
		return 0.8798734450015113;
	}

	public static int decoyInt(int value) {
		return -1439397744;
	}

}
