/*
 * Static helpers used around requests and display: building a request signature from a parameter
 * map, checking phone numbers, user names and passwords, and converting between date strings,
 * second-based timestamps and countdown text. getSign concatenates the parameter values,
 * URL-encodes them and hashes them through toMD5. Most time helpers take Unix seconds as strings
 * and multiply by 1000 for Date, using the default time zone; the "to timestamp" helpers go the
 * other way by keeping the first ten digits of the milliseconds.
 */
package com.zenvobex.modulebase.utils;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileHelper {
	/**
	 * 	1.生成timeStamp
	 * */

	public static String getTimeStamp(){
		// The locale does not affect the value: getTimeInMillis is the current epoch milliseconds.
		Calendar c = Calendar.getInstance(Locale.CHINA);
		String ts =  String.valueOf(c.getTimeInMillis());
		return ts;
	}
/* 2.生成sign*/
	public static String getSign(Map mapSign){
		String temSign="";
		// Values are joined in the map's own iteration order, so the caller's map type decides the
		// order and thus the signature.
		for (Object value : mapSign.keySet()) {
			// The "ts" key is skipped by reference comparison with the literal; its value is
			// appended after the other values instead.
			if (value!= "ts"){
				if (mapSign.get(value) instanceof String){
					temSign = temSign + (String)mapSign.get(value);
				}else if (mapSign.get(value) instanceof Integer){
					temSign = temSign + (Integer)mapSign.get(value);
				}else if(mapSign.get(value) instanceof ArrayList){
					ArrayList<String> images = (ArrayList<String>)mapSign.get(value);
					String imgSign = "";
					for( String s : images){
						imgSign =imgSign + s +",";
					}
				    // A list ["a","b"] becomes "a,b": each item gets a trailing comma and the
				    // final one is cut off, while an empty list adds nothing.
				    String newSign = imgSign.isEmpty() ? "" : imgSign.substring(0,imgSign.length()-1);
				    temSign = temSign +newSign;
				}else {
					temSign = temSign + mapSign.get(value).toString();
				}
			}

		}
		try {
			L.e("sign is "+temSign);
			temSign = URLEncoder.encode(temSign,"utf-8");
			L.e("encrypted is "+temSign);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The hashed text is a fixed prefix, then the URL-encoded values, then the ts value; for
		// {"ts":"100","id":5} it is prefix + "5" + "100".
		String  md5Str= "YOUR_APP_SECRET" + temSign + mapSign.get("ts");
	  return toMD5(md5Str);
	}

	/**
	 * 验证手机号
	 */
	public static boolean validateMobile(String mobiles) {
		// Accepts exactly 11 characters that are all digits; there are no other format rules.
		if (mobiles.length() != 11) {
			return false;
		}
		Pattern pattern = Pattern.compile("[0-9]{1,}");
		Matcher matcher = pattern.matcher(mobiles);
		return matcher.matches();
	}


	/**
	 * 用户名验证
	 * */
	public static boolean validateUname(String username){
		// An all-digit name is rejected first; otherwise 4 to 24 characters of lowercase letters,
		// digits, underscore or hyphen pass, so "1234" fails and "ab_12" succeeds.
		Pattern pat = Pattern.compile("[0-9]+");
		Matcher mat  = pat.matcher(username);
		if (mat.matches())
			return false;

		if (username.matches("^[a-z0-9_-]{4,24}$"))
			return true;

		return false;
	}


	//时间戳转换为统一显示格式
	public static String CountTime(String st) {
		try {
			// Appending "000" turns seconds into milliseconds; a non-numeric input makes the
			// method return the exception message instead of a date.
			long lt = Long.parseLong(st + "000");
			Date ntime = new Date(lt);

			// Only the minute is zero-padded (5 becomes ":05"); month, day and hour are not.
			if (ntime.getMinutes() > 9 ) {
				st = (ntime.getYear() + 1900) + "-" + (ntime.getMonth() + 1)
						+ "-" + ntime.getDate() + " " + ntime.getHours() + ":"
						+ ntime.getMinutes();
			} else {
				st = (ntime.getYear() + 1900) + "-" + (ntime.getMonth() + 1)
						+ "-" + ntime.getDate() + " " + ntime.getHours() + ":"
						+ "0" + ntime.getMinutes();
			}

		} catch (Exception e) {
			st = e.getMessage();
		}

		return st;
	}


	// 生成一定位数的随机字符串
	public static String getRandomString(int length) { //length表示生成字符串的长度
		String base = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly from the 62 letters and digits in base.
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	public static String toMD5(String plainText) {
		StringBuffer buf = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();
			int i;
			for (int offset = 0; offset < b.length; offset++) {
				// Bytes are signed, so adding 256 maps -1 to 255; values under 16 get a leading
				// zero, so 10 prints as "0a" and each byte gives two hex digits, 32 in all.
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}

			System.out.println("32位: " + buf.toString());// 32位的加密
			System.out.println("16位: " + buf.toString().substring(8, 24));// 16位的加密
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}

	/**
	 * 去掉price 后边多余的0
	 *
	 * */
	public static String subZeroAndDot(String s){
		// Only runs when a dot exists after the first character: "12.500" becomes "12.5" and
		// "12.00" becomes "12." then "12", while "1200" is left alone.
		if(s.indexOf(".") > 0){
			s = s.replaceAll("0+?$", "");//去掉多余的0
			s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return s;
	}

	/**
	 * 去掉price 后边多余的0
	 * 支持double
	 * */
	public static String subZeroAndDot(double s){
		String temp = ""+s;
		if(temp.indexOf(".") > 0){
			temp = temp.replaceAll("0+?$", "");//去掉多余的0
			temp = temp.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return temp;
	}


	public static String Doubleformat(double d){
		// Always two decimals with HALF_UP rounding, so 1.5 gives "1.50" and 0.125 gives "0.13".
		DecimalFormat df = new DecimalFormat("0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(d);
	}


	public static boolean isPhoneNumValid(String phoneNum){
		if (phoneNum.length() != 11) {
			return false;
		}
		Pattern pattern = Pattern.compile("[0-9]{1,}");
		Matcher matcher = pattern.matcher(phoneNum);
		return matcher.matches();
	}

	public static boolean validatePwd(String pwd){
		// Only length is checked: 6 to 16 characters inclusive.
		if (pwd.length() >= 6 && pwd.length() <= 16) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 字符串转时间戳
	 *
	 * */
	public static String getTime(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = format.parse(time);
			long currentDate = date.getTime();
			// The first 10 digits of the 13-digit millisecond value are the seconds; an
			// unparseable string returns null.
			String dateString=String.valueOf(currentDate).substring(0,10);
			return dateString;
		} catch (ParseException e) {
			return null;
		}
	}

	public static String getTimeMin(String time){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date;
		try {
			date = format.parse(time);
			long currentDate = date.getTime();
			String dateString=String.valueOf(currentDate).substring(0,10);
			return dateString;
		} catch (ParseException e) {
			return null;
		}
	}


	public static String getStrSecond(String time){
		SimpleDateFormat formmat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try{
			long longTime = Long.valueOf(time);
			// Input is seconds; any failure, including a non-numeric string, yields "".
			String s = formmat.format(new Date(longTime*1000));
			return s;
		}catch (Exception e){
			return "";
		}

	}

	public static String getStrMin(String time){
		SimpleDateFormat formmat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Unlike getStrSecond and getStrDay, there is no catch here, so a non-numeric string
		// throws NumberFormatException.
		long longTime = Long.valueOf(time);
		String s = formmat.format(new Date(longTime*1000));
		return s;
	}

	public static String getStrDay(String time){
		try{
			SimpleDateFormat formmat = new SimpleDateFormat("yyyy-MM-dd");
			long longTime = Long.valueOf(time);
			String s = formmat.format(new Date(longTime*1000));
			return s;
		}catch (Exception e){
			return "";
		}
	}

	public static long getCountDown(String startTime,String endTime){
		try{
			SimpleDateFormat formmat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
			long end = Long.valueOf(endTime);
			long start = Long.valueOf(startTime);
			// Returns the plain difference in the inputs' own units; if either fails to parse it
			// returns the current epoch milliseconds instead.
			long l = end-start;
			return l;
		}catch (Exception e){
			Date date = new Date();
			return date.getTime();
		}
	}

	public static String getStrSec(String time){
		SimpleDateFormat formmat = new SimpleDateFormat("HH:mm:ss");
		long longTime = Long.valueOf(time);
		String s = formmat.format(new Date(longTime*1000));
		return s;
	}


	public static String getStrDayMin(String time){
		SimpleDateFormat formmat = new SimpleDateFormat("dd HH mm ss");
		long longTime = Long.valueOf(time);
		String s = formmat.format(new Date(longTime*1000));
		return s;
	}

	/**
	 * 剩余时间
	 *
	 */
	public static String getRemainingTime(String code_time,String now){
		try{
			// The deadline is 1800 seconds after the order time, and the remaining seconds are
			// clamped at zero.
			long endTime = Long.valueOf(code_time)+1800;  //每个订单的开始时间+30分钟
			long nowTime = Long.valueOf(now);
			long time = (endTime - nowTime > 0) ? endTime - nowTime : 0;
			SimpleDateFormat formmat = new SimpleDateFormat("mm");
			long longTime = time;
			// The "mm" pattern prints only the minute field of that duration read as a date, in
			// the default time zone; for example, 1500 seconds left shows "25".
			String s = formmat.format(new Date(longTime*1000));
			return s;
		}catch (Exception e){
			L.e(e.getMessage());
			return "0";
		}
	}



	public static String getTimeStrBySecond(long second){
		L.e("second is ",String.valueOf(second));
		if (second <= 0){
			return "00:00:00:00";
		}

		// Splits seconds into day, hour, minute and second parts, each printed with at least two
		// digits: 90061 gives 1 day, 1 hour, 1 minute and 1 second, that is "01:00:01:01".
		int day = (int) second/(24*3600);
		L.e("day is ",String.valueOf(day));
		if (day >0){
			second =second - day*60*60*24;
		}

		int hour = (int)second/3600;
		L.e("hours is ",String.valueOf(hour));
		if (hour>0){
			second = second - hour*3600;
		}

		int minute  = (int)second/60;
		L.e("minutes is ",String.valueOf(minute));
		if (minute >0){
			second = second - minute*60;
		}
		L.e("second is ",String.valueOf(second));
		StringBuilder builder = new StringBuilder();
		builder.append((day >= 10)?day+"":"0"+day).append(":");
		builder.append(hour>=10?hour+"":"0"+hour).append(":");
		builder.append(minute >=10?minute+"":"0"+minute).append(":");
		builder.append(second >= 10?second+"":"0"+second);

		return builder.toString();


	}


	public static String getReadNum(String s){
		try{
			int i =Integer.parseInt(s);
			// Below 10000 the input is returned unchanged; up to 100 million it is shown in units
			// of 10000 with one decimal and a "w" suffix, so 12345 becomes "1.2w"; larger values
			// use units of 100 million; unparseable text gives "0".
			if (i <10000){
				return s;
			}else if (i < 100000000){
				float f = (float)i/(float)10000.0;
				return new DecimalFormat("0.0").format(f)+"w";
			}else{
				float f = (float)i/100000000f;
				return new DecimalFormat("0.0").format(f)+"亿";
			}
		}catch (Exception e){
			L.e(e.getMessage());
			return "0";
		}
	}


	/**
	 * 判断订单超时
	 * */
	public static String OrderTimeRemain(String code_time, String now) {
		try {
			// Uses the same 1800-second window as getRemainingTime; for start 1000 and now 1100
			// the deadline is 2800, and (2800-1100)/60 reports 28 whole minutes.
			long endTime = Long.parseLong(code_time) + 1800;  //每个订单的开始时间+30分钟
			long nowTime =Long.parseLong(now);
			if (nowTime >endTime){
				return "订单已取消";
			}
			long time = (endTime - nowTime) / 60;
			return time+"分钟后订单自动取消";
		}catch (Exception e){
			L.e(e.getMessage());
			return "";
		}

	}

	public static String TimeRemain(String endTime,String now){
		try {
			long endSec = Long.parseLong(endTime);
			long nows = Long.parseLong(now);
			long l = endSec - nows;
			StringBuilder sb  = new StringBuilder();
			sb.append("剩余: ");
			// Days come first, then hours mod 24; minutes appear only when both are zero. For
			// 90000 seconds this gives 1 day and 1 hour, and for 1500 seconds it gives 25 minutes.
			long day = l / (24 * 3600);

			if (day > 0){
				sb.append(day).append("天 ");
			}
			long hours = l/3600;
			long  time_hour= hours%24;
			if (time_hour > 0 )
				sb.append(time_hour).append("时 ");
			long minutes = l/60;
			if(day ==0 && time_hour==0)
				sb.append(minutes).append("分钟 ");

			// This check runs after the text is built, so any zero or negative remainder still
			// returns "".
			if (l <= 0)
				return "";

			return sb.toString();

		}catch (Exception e){
			return "";
		}

	}







}
