/*
 * Lazily built singleton that cuts a string to at most max chars.
 */
package com.zalronor.super_warehouse.utils;

/**
 * 应用种类：
 *      截取字符串
 */
public class TextTruncator {


    public static TextTruncator getInstance(){
        return TruncatorHolder.instance;
    }
    /**
     * The holder class is only initialised on the first getInstance call, which creates the single
     * instance then.
     */
    private static class TruncatorHolder{
        private static TextTruncator instance = new TextTruncator();
    }
    private TextTruncator(){

    }


    /**
     * 截取字符串
    * */
     public String truncate(String s,int max){

        // For example, ("abcdef",4) gives "abcd" and ("abc",4) gives "abc" unchanged; a null s
        // throws.
        if (s.length()>max) {
            return s.substring(0,max);
        }else{

            return s;
        }

     }


}
