/*
 * Builds the Chinese share sentences for each measurement type, printing weight, fat and water
 * percentage to one decimal place.
 */
package com.quabetix.deyi.util;

import com.quabetix.scale.ble.MeasureResult;
import com.quabetix.deyi.protocol.SKINWATER;

public class ShareMessages {

	public static String weightMessage(double weight){
		return String.format("%s%.1f%s", "我正在使用智+人体秤，今天的体重为", weight,"kg,你也来秀一下你的体重吧！");
	}
	
	public static String fatMessage(double weight,double fat,String result){
		// The percent sign after the fat value is passed as an argument, so String.format prints
		// it literally rather than reading it as a specifier.
		return String.format("%s%.1f%s%.1f%s","我正在使用智+脂肪秤，今天的体重为", weight,"kg,体脂率为",fat,"%,"+result+",快来测测你的脂肪指数吧！");
	}
	
	public static String bloodPressureMessage(MeasureResult result){
		return "小伙伴们，我正在使用智+智能血压计，高压是"
		+result.systolic+"mmHg,低压是"
		+result.diastolic+"mmHg,心率是"
		+result.heartRate+","+"血压"+result.note;
	}
	public static String skinWaterMessage(SKINWATER skinWater){
		// A null reading falls back to a generic sentence without numbers.
		return skinWater!=null?String.format("%s%.1f%s%s", "使用智+皮肤水分测试仪，测试"+skinWater.getBody_part_desc()+"的水分度为", skinWater.getWater(),"%,",skinWater.getResult_desc()+",你也快来试试吧"):"智+皮肤水分测试仪测量皮肤水分";
	}
	
}
