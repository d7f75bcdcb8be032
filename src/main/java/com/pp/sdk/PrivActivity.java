/*
 * Shows a privacy text screen from the app_priv layout. onCreate binds the p_context string at
 * once, filling its company placeholders from COMP_TYPE. An AsyncTask then downloads replacement
 * text on a background thread. If the body is over 100 characters, it is URL-decoded and rebound
 * on the UI thread; otherwise the default text stays.
 */
package com.pp.sdk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pp.sdk.u.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public class PrivActivity extends Activity {
	private static ImageView imgclose;
	private static TextView describe;
	public final static int COMP_TOUCH = 0;
	public final static int COMP_MIZHONG = 1;
	public final static int COMP_SONGBEI = 2;
	
	/**
	 * This index selects the entries in the three parallel arrays below, so it must be 0, 1 or 2
	 * (the COMP_ constants), or bindText throws; left unset it is 0.
	 */
	public static int COMP_TYPE;
	
	
	private static String[] COM_NAME={"示例公司甲","示例公司乙","示例公司丙"};
	private static String[] COM_tech={"技术","科技","科技"};
	private static String[] COM_eng={"examplea","exampleb","examplec"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_priv);
		describe = findViewById(R.id.ad_description);
		String defstr=this.getResources().getString(R.string.p_context);
		bindText(defstr);
		
		
		
		imgclose = findViewById(R.id.img_close);
		
		imgclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PrivActivity.this.finish();
			}
		});
		
		
		AsyncTask<Void, Void, Boolean> fetchTask = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				String body = RequestNetPriv();
				
				// A failed request returns an empty string, so errors and short bodies both keep
				// the default text.
				if(body.length()>100)
				{
					try
					{
						// Decoding turns '+' into spaces and %XX escapes into UTF-8 bytes; a
						// malformed escape throws and is silently dropped, keeping the default
						// text.
						final String newstr= URLDecoder.decode(body, "utf-8");
						
						PPLogUtil.i("RequestNetPriv newstr=" + newstr);
						// the view may only be touched on the UI thread
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								bindText(newstr);
							}
						});
						
					}catch(Exception e)
					{
						
					}
				}
				// The result is always true, and onPostExecute ignores it.
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
			}

		};
		fetchTask.execute();
		
	}
	
	private void bindText(String context)
	{
		String newstr=context;
		// Every occurrence of each placeholder is replaced; for example, with COMP_TYPE 1,
		// "_name_" becomes the second company name and "_email_" becomes "exampleb".
		newstr= newstr.replaceAll("_name_", COM_NAME[COMP_TYPE]).replaceAll("_tech_", COM_tech[COMP_TYPE]).replaceAll("_email_", COM_eng[COMP_TYPE]);
		
		describe.setText(newstr);
	}
	
	/**
	 * Returns the whole response body as one string, or "" if any step throws.
	 */
	private String RequestNetPriv() {
		
		String Ret = "";
		String myurl=	"https://company.example/priv/privapi/commpriv.txt";

		BufferedReader reader = null;
		try {
			URL url = new URL(myurl);
			URLConnection connection = url.openConnection();
			connection.setRequestProperty("Accept-Charset", "gbk");
			connection.setRequestProperty("contentType", "gbk");
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty(
					"user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			// 建立实际的连接
			connection.connect();
			// 获取所有响应头字段
			Map<String, List<String>> map = connection.getHeaderFields();
			// 遍历所有的响应头字段
			for (String key : map.keySet()) {
				PPLogUtil.i(key + "---->" + map.get(key));
			}
			// 定义 BufferedReader输入流来读取URL的响应
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line = "";

			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so the lines are joined with no separator.
				Ret += line;
			}
			PPLogUtil.i("RequestNetPriv ret=" + Ret+"|");
		} catch (Exception e) {
			PPLogUtil.i("发送GET请求出现异常！" + e);

			e.printStackTrace();
			// The finally block still runs after this return and closes the reader if it was
			// opened.
			return "";
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return Ret;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
}
