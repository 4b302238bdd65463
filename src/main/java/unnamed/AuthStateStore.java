/*
 * Persists one current Google sign-in account and its options in a private shared-preferences
 * file, reached through a process-wide singleton. Saving records the account id under a fixed key,
 * then stores the serialized account and options under keys built from a prefix and that id.
 * Reading looks up the current id first and then decodes the entries stored for it. Every read and
 * write goes through getString or putString, which hold the per-instance lock; writes use apply,
 * so they reach disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telnenor.security.StringDecrypter;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Stores the signed-in Google account and its sign-in options in shared preferences.
 */
public class AuthStateStore
{
	/**
	 * Guards the lazy creation in getInstance so that concurrent first calls share one store.
	 */
	public static final Lock instanceLock = new ReentrantLock();
	public static AuthStateStore instance;

	public final Lock lock;
	public final SharedPreferences prefs;

	public AuthStateStore(Context context)
	{
		this.lock = new ReentrantLock();
		// Mode 0 is Context.MODE_PRIVATE.
		this.prefs = context.getSharedPreferences(StringDecrypter.decrypt("}|{zx"), 0);
	}

	public static AuthStateStore getInstance(Context context)
	{
		LooperAwarePreconditions.requireNonNull(context);
		instanceLock.lock();

		try
		{
			if(instance == null)
			{
				// Keeps the application context rather than the caller's, because the singleton
				// outlives any one screen.
				instance = new AuthStateStore(context.getApplicationContext());
			}
			return instance;
		}
		finally
		{
			instanceLock.unlock();
		}
	}

	public GoogleSignInAccount getSavedAccount()
	{
		String savedAccount = this.getString(StringDecrypter.decrypt("}|{z\u007f"));
		// A missing or empty current id returns null without reading the per-id entries.
		return !TextUtils.isEmpty(savedAccount) ? this.getSavedAccountById(savedAccount) : null;
	}

	public GoogleSignInOptions getSavedOptions()
	{
		String savedAccount = this.getString(StringDecrypter.decrypt("}|{z\u007f"));
		return !TextUtils.isEmpty(savedAccount) ? this.getSavedGoogleOptionsById(savedAccount) : null;
	}

	public void saveAccount(GoogleSignInAccount account, GoogleSignInOptions options) {
		LooperAwarePreconditions.requireNonNull(account);
		LooperAwarePreconditions.requireNonNull(options);
		String accountId = account.zac();
		// Records the id as the current account; the account and options are then stored under
		// keys derived from it.
		this.putString(StringDecrypter.decrypt("}|{z\u007f"), accountId);
		this.saveAccount(accountId, account, options);
	}

	public String getSavedToken()
	{
		return this.getString(StringDecrypter.decrypt("}|{z|"));
	}

	public final String getString(String key)
	{
		this.lock.lock();

		String s;
		try
		{
			// Returns null when the key was never written or was removed by clear2.
			s = this.prefs.getString(key, null);
		}
		finally
		{
			this.lock.unlock();
		}

		return s;
	}

	/**
	 * Removes every key in the file, including the current id and the token.
	 */
	public void clear2()
	{
		this.lock.lock();

		try
		{
			this.prefs.edit().clear().apply();
		}
		finally
		{
			this.lock.unlock();
		}
	}

	public final void putString(String key, String value)
	{
		this.lock.lock();

		try
		{
			this.prefs.edit().putString(key, value).apply();
		}
		finally
		{
			this.lock.unlock();
		}
	}

	private final void saveAccount(String userId, GoogleSignInAccount account, GoogleSignInOptions options)
	{
		LooperAwarePreconditions.requireNonNull(account);
		LooperAwarePreconditions.requireNonNull(options);
		// Each value is stored under its own prefix joined to the id, so the account and the
		// options never share a key.
		this.putString(buildKey(StringDecrypter.decrypt("}|{z~"), userId), account.zad());
		this.putString(buildKey(StringDecrypter.decrypt("}|{z}"), userId), options.zaf());
	}

	private final GoogleSignInAccount getSavedAccountById(String userId)
	{
		String saved = this.getString(buildKey(StringDecrypter.decrypt("}|{z~"), userId));
		if(saved != null)
		{
			try
			{
				return GoogleSignInAccount.zab(saved);
			}
			catch(JSONException e)
			{}
		}
		// Reached both when no entry exists and when the stored text fails JSON parsing.
		return null;
	}

	private final GoogleSignInOptions getSavedGoogleOptionsById(String accountId)
	{
		String savedOptions = this.getString(buildKey(StringDecrypter.decrypt("}|{z}"), accountId));

		if(savedOptions != null)
		{
			try
			{
				return GoogleSignInOptions.zab(savedOptions);
			}
			catch(JSONException e)
			{
				// unreadable data is treated as absent
			}
		}
		return null;
	}

	/**
	 * Joins prefix, separator and key; with prefix P, separator S and key "42" the result is
	 * P+S+"42", and a null key is appended as the text null.
	 */
	public static final String buildKey(String prefix, String key)
	{
		String s = StringDecrypter.decrypt("x\u007fr");
		int length = String.valueOf(key).length();
		StringBuilder sb = new StringBuilder(prefix.length() + 1 + length);
		sb.append(prefix).append(s).append(key);
		return sb.toString();
	}
}
