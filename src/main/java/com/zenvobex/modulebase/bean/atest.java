/*
 * Declares an empty public class with no members.
 */
package com.zenvobex.modulebase.bean;

public class atest {

}
