/*
 * A WebFragment that shows the page link held in the shared web-view model, accepts cookies, and
 * disables the activity menu when the model says so. Each time a page finishes, it records the PDF
 * URL behind that page, if any, and unwraps Google Docs viewer links to their "url" query
 * parameter. The right menu button downloads that PDF on an AsyncTask into a temp file, keeps the
 * app model blocked while it runs, and then opens an email compose with the file attached.
 */
package com.bralatro.android.fragments;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.WebViewActivityViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewFragment extends WebFragment {
	private String pdfURL = null;
	/**
	 * Read once, when the fragment is constructed, from the AppModel singleton.
	 */
	private final WebViewActivityViewModel model = getModel();

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		acceptCookies();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!model.getDisplayMenu()) {
			((BaseActivity) getActivity()).disableMenu();
		}
	}

	@Override
	public String getWebURL() {
		return model.getWebPageLinkToShow();
	}

	/**
	 * Returns null for a null or non-PDF URL, and for a viewer URL whose "url" parameter is
	 * missing or cannot be parsed.
	 */
	private String extractPDFUrl(String url) {
		if (url != null) {
			if (urlUtils.isPDFFileLink(url)) {
				if (isGoogleDocURL(url)) { // it's google doc's URL let's extract the encoded URL
					try {
						Uri uri = Uri.parse(url);
						url = uri.getQueryParameter("url");
						if (url == null) {
							return null;
						}
					} catch (Exception e) {
						return null;
					}
				}
				return url;
			} else {
				return null;
			}
		}
		return null;
	}

	@Override
	public void onPageFinished(String url) {
		// Overwritten on every finished page, so it always reflects the last page and is null when
		// that page is not a PDF.
		pdfURL = extractPDFUrl(url);
	}

	public void mainMenuRightButtonClicked() {
		AppModel.instance.addBlocking(this);
		// A null or unusable pdfURL ends in the task's catch, so the task returns null and no
		// email is composed.
		new DownloadWebPdf().execute(pdfURL);
	}

	private class DownloadWebPdf extends AsyncTask<String, Void, File> {
		@Override
		protected File doInBackground(String... sUrl) {
			try {
				String pdfURL = sUrl[0];
				// The temp file is named after the URL's last path segment.
				File tempFile = BaseFragment.getTempFile(Uri.parse(pdfURL).getLastPathSegment());

				URL url = new URL(pdfURL);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(false);
				connection.connect();

				FileOutputStream fileOutput = null;
				InputStream inputStream = null;

				// Counts the bytes written. A download of zero bytes deletes the file and is
				// treated as no result.
				int totalSize = 0;
				try {
					fileOutput = new FileOutputStream(tempFile);
					inputStream = connection.getInputStream();

					byte[] buffer = new byte[1024];
					int bufferLength;

					while ((bufferLength = inputStream.read(buffer)) > 0) {
						fileOutput.write(buffer, 0, bufferLength);
						totalSize += bufferLength;
					}
				} finally {
					// Nested finally: the file is closed first, and the connection and input
					// stream are still released if closing the file throws.
					try {
						if (fileOutput != null) {
							fileOutput.close();
						}
					} finally {
						connection.disconnect();
						if (inputStream != null) {
							inputStream.close();
						}
					}
				}
				if (totalSize == 0) {
					tempFile.delete();
					return null;
				}
				return tempFile;
			} catch (Exception ignore) {
				// Exception is also applied when there is no result to be fetched (URL does not have any PDF resource)
				return null;
			}
		}

		@Override
		protected void onPostExecute(File result) {
			// Runs on every outcome, which pairs it with the addBlocking call made before execute.
			AppModel.instance.removeBlocking(WebViewFragment.this);
			if (result != null) {
				result.deleteOnExit();
				// The downloaded file is passed as the attachment, with no recipients or body.
				composeEmail(null, "", "", true, null, result);
			}
		}
	}

	public static WebViewActivityViewModel getModel() {
		return AppModel.instance.webViewActivityViewModel;
	}

}
