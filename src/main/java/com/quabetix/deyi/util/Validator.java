/*
 * Regex checks for form input: a mobile number, a six-digit postal code, and whether a string
 * holds any digit.
 */
package com.quabetix.deyi.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

	public static boolean isMobileNumber(String str) {

		boolean isMobileNum = false;
		// Accepts an optional leading 0, then 1 or 8, then one of 3, 4, 5, 7, 8, then nine more
		// digits. So 13812345678 matches and 12812345678 does not.
		Pattern pattern = Pattern.compile("^0?[18][34578]\\d{9}$");
		Matcher matcher = pattern.matcher(str);
		System.out.println(matcher.matches() + "---");
		isMobileNum = matcher.matches();
		return isMobileNum;
	}
	
	public static boolean isPostCode(String postcode) {
		
		boolean isPostcode = false;
		// Six digits whose first digit is not 0.
		Pattern pattern = Pattern.compile("^[1-9][0-9]{5}$");
		Matcher matcher = pattern.matcher(postcode);
		isPostcode = matcher.matches();
		return isPostcode;
	}
	
	public static boolean containsDigit(String str) {
		boolean isContains = false;
		Pattern pattern = Pattern.compile(".*\\d+.*");
		Matcher matcher = pattern.matcher(str); 
		isContains = matcher.matches();
		return isContains;
	}

}
