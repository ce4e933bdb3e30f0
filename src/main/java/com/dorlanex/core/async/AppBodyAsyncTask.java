package com.dorlanex.core.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * A task with a horizontal progress dialog that shows before the work and closes after it; an
 * error message set during the work is shown in a Toast.
 */
public abstract class AppBodyAsyncTask extends AsyncTask<Void, Long, Boolean> {
	protected Context mContext;
	protected ProgressDialog mDialog;
	/** The dialog's max, set during the work. */
	protected long mLen;
	protected String mErrorMsg;

	public AppBodyAsyncTask(Context context) {
		mContext = context;
	}

	public void init(String title, String message) {
		mDialog = new ProgressDialog(mContext);
		mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDialog.setTitle(title);
		mDialog.setMessage(message);
	}

	@Override
	protected void onPreExecute() {
		if (mDialog != null)
			mDialog.show();
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		if (mDialog != null && values.length > 0) {
			mDialog.setMax((int) mLen);
			mDialog.setProgress(values[0].intValue());
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		if (mErrorMsg != null)
			Toast.makeText(mContext, mErrorMsg, Toast.LENGTH_LONG).show();
	}
}
