/*
 * Carries the goods list filter settings and turns them into request parameters. All six fields
 * start as empty strings, and getGoodsOfParams always puts every one of them into a fresh raw
 * HashMap keyed by its field name, so unset filters go out as empty values.
 */
package com.quabetix.deyi.protocol;

import java.io.Serializable;
import java.util.HashMap;

public class GOODS_FILTER implements Serializable {
	public static final String HOTGOODS = "is_hot";
	public static final String NEWGOODS = "is_new";
	public static final String PROTOMEOODS = "is_promote";
	public static final String ALLGOODS = "all";
	
	public String param = "";                //筛选类别
	public String order_by = "";             //筛选排序名
	public String sort = "";                //筛选排序方向
	public String brand_id = "";            //筛选一级品牌id
	public String cate_id = "";             //筛选一级类别id
	public String search = "";              //搜索商品名的关键字
	
	public GOODS_FILTER() {
	}
	
	/**
	 * Sets only param; the ordering, sort direction, brand, category and search fields stay empty.
	 */
	public GOODS_FILTER(String param) {
		this.param = param;
	}
	
	public HashMap getGoodsOfParams() {
		HashMap map = new HashMap();
		map.put("param", this.param);
		map.put("order_by", this.order_by);
		map.put("sort", this.sort);
		map.put("brand_id", this.brand_id);
		map.put("cate_id", this.cate_id);
		map.put("search", this.search);
		return map;
		
	}
}
