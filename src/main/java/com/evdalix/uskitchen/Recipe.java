/*
 * Holds a recipe parsed from a message map. fromMap reads every field by key with toString, so
 * each key must be present, and strips HTML markup from the name and description; ingredients and
 * steps become lists of pairs via parseItems, steps pairing the step text with its image URL.
 */
package com.evdalix.uskitchen;

import android.text.Html;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Recipe implements Serializable {
    // 主料
    List<KeyValuePair> mainIngredients;
    // 辅料
    List<KeyValuePair> sideIngredients;
    // 菜谱名
    String name;
    // 描述
    String description;
    // 图像url
    String imageUrl;
    // 小贴士
    String cookTips;
    // 烹饪步骤
    List<KeyValuePair> steps;
    int id;
    String attachId;
    String attachName;
    String attachUrl;
    // 1所谓难度
    String cookLevel;
    // 2消耗时间
    String costTime;
    // 3淘宝链接
    String tbLink;

    /**
     * 从菜谱消息内容map解析
     */
    static Recipe fromMap(Object old) {
        final Map map = (Map) old;
        Recipe recipe = new Recipe();
        // The id must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException.
        recipe.id = Integer.parseInt(map.get("id").toString());
        // Html.fromHtml turns entities and tags into plain text, so '&amp;' becomes '&'.
        recipe.name = Html.fromHtml(map.get("cook_name").toString()).toString();
        recipe.description = Html.fromHtml(map.get("description").toString()).toString();
        recipe.imageUrl = map.get("thumbUrl").toString();
        recipe.cookTips = map.get("cooktips").toString();

        recipe.mainIngredients = parseItems(map.get("zhuliao"), "name", "value");
        recipe.sideIngredients = parseItems(map.get("fuliao"), "name", "value");
        recipe.steps = parseItems(map.get("stepInfos"), "step", "thumbUrl");

        recipe.attachId = map.get("attach_id").toString();
        recipe.attachName = map.get("attach_name").toString();
        recipe.attachUrl = map.get("attach_url").toString();

        recipe.cookLevel = map.get("cook_level").toString();
        recipe.costTime = map.get("costtime").toString();
        recipe.tbLink = map.get("tblink").toString();
        return recipe;
    }

    /**
     * 从菜谱消息内容解析items部分
     */
    private static List parseItems(Object old, String name, String value) {
        // A null input gives an empty list; otherwise it must be an Object[] of maps, each holding
        // both keys.
        List items = new ArrayList();
        if (old != null){
            Object[] objs = (Object[]) old;
            if (objs != null) {
                for (int i=0; i< objs.length; i++) {
                    Map item = (Map) objs[i];
                    String n = item.get(name).toString();
                    String v = item.get(value).toString();
                    // A pair is kept if either side is non-empty: name 'salt' with an empty value
                    // stays, while both empty is dropped.
                    if (!TextUtils.isEmpty(n) || !TextUtils.isEmpty(v)) {
                        items.add(new KeyValuePair(n, v));
                    }
                }
            }
        }
        return items;
    }
}
