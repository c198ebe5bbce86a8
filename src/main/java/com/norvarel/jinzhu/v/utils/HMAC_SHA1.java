/*
 * Signs a string with HMAC-SHA1 and returns the 20-byte digest as a 28-character Base64 string
 * with no line breaks. Any failure prints the message and returns null.
 */
package com.norvarel.jinzhu.v.utils;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMAC_SHA1 {
		private static final String	HMAC_SHA1_ALGORITHM	="HmacSHA1";

		/**
		 *  HMAC转换
		 */
		public static String genHMAC(String data, String key)  
		{  
		    String result = null;  
		    try  
		    {  
		        // Both key and data use the platform default charset, so non-ASCII input may sign
		        // differently on other platforms.
		        SecretKeySpec signinKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);  
		        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);  
		        mac.init(signinKey);  
		        byte[] rawHmac = mac.doFinal(data.getBytes());  
		        result = Base64.encodeToString(rawHmac,Base64.NO_WRAP);
		    }  
		    catch (Exception e)  
		    {  
		        System.err.println(e.getMessage());  
		    }  
		    return result==null?null:new String(result);  
		}   
		
		
}
