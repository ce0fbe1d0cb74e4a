package com.zalvarel.bobblehead;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class Login extends Activity {

	static final String PASSED_TEXT = ""; // Intent extra key used to pass 'myNewResult' to YourGallery
	
	public static EditText emailEntry; // emailEntry = email address EditText
	public static EditText passwordEntry; // passwordEntry = password EditText
	public static CheckBox checkBox; // checkBox = password save CheckBox
	public static String emailText; // emailText = emailEntry input converted to string
	public static String passwordText; // passwordText = passwordEntry input converted to string
	private String myNewResult = ""; // myNewResult = email + "/" + each query result, comma separated
	private int count; // counter used with myNewResult
	public static String myResult; // myResult = server query result converted to string
	public static String md5Hash; // password converted to hash
	public static String[] resultsArray; // server query result converted to String Array
	public static InputStream is; // email and password query response
	public static InputStream umodInputStream; // user model (.obj)
	public static InputStream utexInputStream; // user texture (.jpg)
	
	View.OnClickListener getBackBtnOnClick = new View.OnClickListener() {
		public void onClick(View backBtn) {
			back();			
		}      
	};
	
	View.OnClickListener getSubmitBtnOnClick = new View.OnClickListener() {
		public void onClick(View submitButton) {
			
				// Save username; save password only if checkbox is ticked, otherwise clear it
				SavePreferences("USERNAME", emailEntry.getText().toString());
				if (checkBox.isChecked()) { 
					SavePreferences("PASSWORD", passwordEntry.getText().toString()); 
				}
				if (!checkBox.isChecked()) { 
					SavePreferences("PASSWORD", ""); 
				}
							
				emailText = emailEntry.getText().toString();
				passwordText = passwordEntry.getText().toString();
				
				if (emailText.equals("")) {	
					// Pop up "Please enter your email address"	
					Toast toast = Toast.makeText(Login.this, getString(R.string.login_toast_email_empty), Toast.LENGTH_LONG);
					toast.show();				
				}
				else { 	
					if (passwordText.equals("")) {
						// Pop up "Please enter your password"
						Toast toast = Toast.makeText(Login.this, getString(R.string.login_toast_password_empty), Toast.LENGTH_LONG);
						toast.show();
					}
					else {						
						// MD5 password hash
						md5Hash = getMd5Hash(passwordText);
						
						try { Thread.sleep(500); } catch (InterruptedException ie) {
							ie.printStackTrace(); }
						
						// Use the first query result to build the user's model (.obj) and texture (.jpg) URLs
						
						new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... params) {
								// Perform email and password query
								myResult = dbQuery();		
					
								// Convert myResult into string array
								resultsArray = myResult.split("\\,");
					
								// login + query results (model and texture names) into answer
								myNewResult="";
								count = 0;
								while (count < resultsArray.length) { // loop through query results model and texture names
									myNewResult = myNewResult+ emailText + "/" + resultsArray[count]+",";
									count++;
								}
																
								String u_modName = "http://www.gallery-host.example/assets/"+emailText+"/"+resultsArray[0]+"_android.obj";
								String u_texName = "http://www.gallery-host.example/assets/"+emailText+"/"+resultsArray[0]+"_android.jpg";
													
								try {
								    URL u_modURL = new URL(u_modName);
								    umodInputStream = null;
								    umodInputStream = (InputStream) u_modURL.getContent();
								} 
								catch (MalformedURLException u_modMUE) {
										u_modMUE.printStackTrace();				           				           
								} 
								catch (IOException u_modIOE) {}
								
								try {
								    URL u_texURL = new URL(u_texName);
								    utexInputStream = null;
								    utexInputStream = (InputStream) u_texURL.getContent();
								} 
								catch (MalformedURLException u_texMUE) {
										u_texMUE.printStackTrace();				           				           
								} 
								catch (IOException u_texIOE) {}
													
							return null; }

							protected void onPostExecute(Void result) {
								if (umodInputStream != null && utexInputStream != null) { // if username files exist
									// open ygallery with correct textures and model
									yourgallery();
								} else { // if no username file
									// Pop up "Email address has not been found"
									Toast toast = Toast.makeText(Login.this, getString(R.string.login_toast_email_notfound), Toast.LENGTH_LONG);
									toast.show();
								}
							}
						}.execute();
					}
				}
			}			      
	};
	
	View.OnClickListener getClearBtnOnClick = new View.OnClickListener() {
		public void onClick(View clearBtn) {
			// if button is clicked, clear EditTexts EmailId + Password
			clear();					
		}		        
	};
		
	private void LoadPreferences(EditText userName, EditText password) {
		SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
		String strUserName = sharedPreferences.getString("USERNAME", "");
		String strPassword = sharedPreferences.getString("PASSWORD", "");

		userName.setText(strUserName);
		password.setText(strPassword);
	}

	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// find View Button/EditText Id's
		emailEntry = (EditText) findViewById(R.id.login_email_input);
		passwordEntry = (EditText) findViewById(R.id.login_password_input);
		
		// Set listener on mySubmit and myClear buttons
		Button mySubmit = (Button) findViewById(R.id.login_submit);
		mySubmit.setOnClickListener(getSubmitBtnOnClick);
		
		Button myClear = (Button) findViewById(R.id.login_clear);
		myClear.setOnClickListener(getClearBtnOnClick);
		
		checkBox = (CheckBox) findViewById(R.id.login_checkbox);
		
		Button abBack = (Button) findViewById(R.id.ab_back);
		abBack.setOnClickListener(getBackBtnOnClick);
		
		// Load previously used username and (if option ticked) password
		LoadPreferences(emailEntry, passwordEntry);
		
		// if saved password in not empty tick checkbox
		if (!passwordEntry.getText().toString().equals("")) {
			checkBox.setChecked(true);
		}
		}
	
	// resume from a onPause()
	protected void onResume() {
		super.onResume();
		LoadPreferences(emailEntry, passwordEntry);
	}
		
    @Override
    protected void onPause() {
        super.onPause();
    }	    
    
	public static String getMd5Hash(String input) {
		String md5 = null;

		try {

			// Create MD5
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(input.getBytes()); // Update input string in message digest

			// Converts message digest value in base 16 (hex)
			md5 = new BigInteger(1, digest.digest()).toString(16);
			while (md5.length() < 32) { md5 = "0" + md5; } // Pad with leading zeros 
			
			} catch (NoSuchAlgorithmException e) { } // MD5 unavailable: return null
							
		return md5;
	}
	
	// Query the login script with email and password hash to receive model and texture names
	private String dbQuery() {		
		String result = ""; // result = server query converted to single string
		
		// Query users database
		try{
			is = null;
			// Create DefaultHttpClient and HttpPost connector
            HttpClient httpclient = new DefaultHttpClient();
            String encodedEmail = URLEncoder.encode(emailText, "UTF-8");
            HttpPost httppost = new HttpPost("http://www.gallery-host.example/scripts/android_connect_v2.php?aemail=" + encodedEmail + "&apassword=" + md5Hash);	            	
                String enURL = ("http://www.gallery-host.example/scripts/android_connect_v2.php?aemail=" + encodedEmail);
                Log.v("HTTPPOST", enURL);
                	
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();            
			}
			
	        catch(Exception e) {}
	        
	        // Convert query to one string
	        try {
	        	BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
	        	StringBuilder sb = new StringBuilder(); // Build StringBuilder sb
	        	String line = null;
	        	while ((line = reader.readLine()) != null) { sb.append(line); } // Append incoming string to sb  
	        	is.close();
	        	
	        	result = sb.toString(); // Put final StringBuilder in result
	        	}
	        	catch(Exception e){}
	        	
		return result;
	}
	
	// Clear email and password EditText
	public void clear()	{
		emailEntry.setText("");
		passwordEntry.setText("");
		}
	
	// If phone back key pressed 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return false;
	}
	
	// Open YourGallery with the query results
	private void yourgallery() {
		Intent i = new Intent(Login.this, YourGallery.class);
		i.putExtra(PASSED_TEXT, myNewResult);
		startActivity(i);
	}
	
	// Close this activity
	private void back() {
		finish(); // End activity process
	}
}
