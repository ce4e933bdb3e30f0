package com.dorlanex.key;

import android.content.Context;
import android.content.res.Resources;

import com.dorlanex.core.readlib.R;

/** The functions that a key unlocks; the one named here is the public trial by use time. */
public class FunctionManager {
	public static final String FUNCTION_PUBLIC_USE_TIME = "p_use_time";

	public static class FunctionBean {
		public final String key;

		FunctionBean(String key) {
			this.key = key;
		}
	}

	private static final FunctionBean PUBLIC_USE_TIME = new FunctionBean(FUNCTION_PUBLIC_USE_TIME);

	/** The bean of a known function, null for any other key. */
	public static FunctionBean getFunctionBean(String key) {
		return PUBLIC_USE_TIME.key.equals(key) ? PUBLIC_USE_TIME : null;
	}

	/** The public trial time left, in days, hours and minutes; once none is left, the timeout tip. */
	public static String getPublicSurplusTime(Context context) {
		long left = KeyManager.USE_TIME_LEN - KeyManager.getInstance(context).getUsedTimeInMillis();
		Resources res = context.getResources();
		if (left <= 0) {
			return res.getString(R.string.function_timeout_tip);
		}
		String time = left / KeyManager.ONE_DAY + " " + res.getString(R.string.s_day) + " "
				+ left % KeyManager.ONE_DAY / KeyManager.ONE_HOURS + " " + res.getString(R.string.s_hour) + " "
				+ left % KeyManager.ONE_HOURS / KeyManager.ONE_MINUTS + " " + res.getString(R.string.s_minute);
		return res.getString(R.string.function_trial_tip, time);
	}

	public interface CheckFunctionListner {
		void doCheckResult(boolean result);
	}
}
