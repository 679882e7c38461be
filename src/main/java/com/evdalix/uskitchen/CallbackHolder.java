package com.evdalix.uskitchen;

/**
 * 详情页的回调持有者（DetailActivity 中只声明了该字段）
 */
final class CallbackHolder
{
}
