package com.quabetix.deyi.adapter;

/**
 * Callbacks from MyDynamicAdapter rows: the same three as DynamicActionListener, where the follow
 * button's place holds the delete button (onFocusClick).
 */
public interface MyDynamicActionListener extends DynamicActionListener {
}
