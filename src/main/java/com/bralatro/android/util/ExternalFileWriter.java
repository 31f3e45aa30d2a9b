/*
 * Writes a string or byte array to a file in a folder named from the package name, with dots
 * turned into underscores, under the external storage root, then passes the File to a listener.
 * writeToFile keeps the name, bytes and listener in fields, then writes at once if the storage
 * permission is held, or registers a grant callback with the activity and asks for it. On grant,
 * doFileWrite uses whatever the fields hold then, so a second call before the grant replaces the
 * first request. The activity is held only weakly.
 */
package com.bralatro.android.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.files.FileUtilsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Helper class to manage the lifecycle of writing to an external file on device storage.
 * Will deal with all permission requests on your behalf
 *
 */
public class ExternalFileWriter {

	private String filename;
	private byte[] content;
	private FileWriteListener fileWrittenListener;
	private File file;

	/**
	 * The request code passed to the permission request.
	 */
	public static final int REQUEST_WRITE_STORAGE = 112;

	private final WeakReference<BaseActivity> activity;


	public ExternalFileWriter(@NonNull BaseActivity activity) {

		if (activity == null) {
			throw new IllegalArgumentException();
		}
		this.activity = new WeakReference<BaseActivity>(activity);
	}

	public void writeToFile(@NonNull String filename, @NonNull String content, @NonNull ExternalFileWriter.FileWriteListener listener) {
		// Encoded with the platform default charset.
		byte[] contentBytes = content.getBytes();
		writeToFile(filename, contentBytes, listener);
	}


	public void writeToFile(@NonNull String filename, @NonNull byte[] content, @NonNull ExternalFileWriter.FileWriteListener fileWrittenListener ) {

		// Only the listener is checked here; filename and content reach the write as given.
		if (fileWrittenListener == null) {
			throw new IllegalArgumentException();
		}
		this.filename = filename;
		this.content = content;
		this.fileWrittenListener = fileWrittenListener;
		if (canWriteExternalDiskPermissions()){
			doFileWrite();
		} else{
			requestForExternalWritePermissions();
		}
	}

	private void doFileWrite() {
		createFile(filename);
		// The listener hears only of a successful write; a failed one prints the stack trace and
		// calls nothing.
		if (writeToFile(content)) {
			fileWrittenListener.onFileWritten(file);
		}
    }

    private boolean createFile(@NonNull String filename) {

	    // Example: package "com.x.y" gives the folder "com_x_y" in the external storage root.
	    File folder = FileUtilsKt.createFolder(Environment.getExternalStorageDirectory() + File.separator +
			    activity.get().getPackageName().replaceAll("\\.", "_"));

	    file = new File(folder, filename);

	    return true;
    }

    private void requestForExternalWritePermissions() {

	    setupPermissionListener();
	    ActivityCompat.requestPermissions(activity.get(),
			    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			    REQUEST_WRITE_STORAGE);
    }

	private boolean canWriteExternalDiskPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			int permission = ContextCompat.checkSelfPermission(activity.get(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// Any result other than denied counts as allowed; below Android M the permission is
			// granted at install, so true.
			return permission != PackageManager.PERMISSION_DENIED;
		}
		else {
			return true;
		}
	}

	private boolean writeToFile(byte[] content) {

		try {
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				outputStream.write(content);
			} finally {
				// Closed in finally so the stream is released even when the write throws.
				outputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
    }

	private void setupPermissionListener() {

		// The callback is registered with the activity before the request is made, so the activity
		// can call doFileWrite when the grant arrives.
		activity.get().requestForPermission(new BaseActivity.PermissionRequestListener() {
			@Override
			public void permissionGranted() {
				doFileWrite();
			}
		});
	}




	public interface FileWriteListener {

		void onFileWritten(File f);
	}
}
