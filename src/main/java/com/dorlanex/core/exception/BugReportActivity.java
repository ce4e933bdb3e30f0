/*
 * Shows a crash report passed in the launching intent under the STACKTRACE key and lets the user
 * email it or dismiss it. onCreate shows the app version and the trace in a scrollable text view.
 * The send button builds an email whose body is the trace plus the device model, SDK level and
 * package name. Either button finishes the activity.
 */
package com.dorlanex.core.exception;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dorlanex.core.R;

public class BugReportActivity extends Activity {
	public static final String STACKTRACE = "appbody.stacktrace";
	private String getVersionName(){
		// Stays empty if the package lookup throws, so the message and subject then carry no
		// version.
		String version="";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return version;
	}
	private String getAdditionInfo() {
		// With SDK 30 this gives the model, a newline, "sdk version:30", then a colon and the
		// package name on the next line.
		String result = android.os.Build.MODEL +"\nsdk version:"+getSystemVersion();
		result += ":\n"+this.getPackageName();
		return result;
	}
	public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }
	@Override
public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.appbody_bug_report_view);
	    final String stackTrace = getIntent().getStringExtra(STACKTRACE);
	    final TextView reportTextView = (TextView) findViewById(R.id.report_text);
	    final String version = getVersionName();
	    if (null != reportTextView) {
	    	// Scrolling lets long traces move inside the view, and turning off clicks keeps the
	    	// text from reacting to taps.
	    	reportTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
	    	reportTextView.setClickable(false);
	    	reportTextView.setLongClickable(false);
	    	StringBuffer buf = new StringBuffer();
	    	buf.append(	"AppBody "+version+" has been crached, sorry. You can" +
					" help to fix this bug by sending the report below to HandyNote" +
					" developers. The report will be sent by e-mail. Thank you in advance!\n\n");
	    	// If the intent carries no trace, StringBuffer appends the text "null" here.
	    	buf.append(stackTrace);
	    	reportTextView.setText(buf.toString());
	    }
	    
	    findViewById(R.id.send_report).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String appName = v.getContext().getString(R.string.app_name);
				String additionInfo = "";
				try {
					additionInfo = "\n\n"+getAdditionInfo();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
		    	try {
		            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@bugs.example","support@mail.example"});
		            sendIntent.putExtra(Intent.EXTRA_TEXT, stackTrace+additionInfo);
		            sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName+" "+version+" exception report");
		            // The rfc822 type marks the content as an email message, and a failure to
		            // start is only logged.
		            sendIntent.setType("message/rfc822");
		            startActivity(sendIntent);
		        } catch (Exception ex) {
		            ex.printStackTrace();
		        }
				// Runs whether or not the email app started, so the report screen always closes
				// after a send.
				finish();
			}
		});
	    
	    findViewById(R.id.cancel_report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
