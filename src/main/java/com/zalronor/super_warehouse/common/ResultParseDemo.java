/*
 * Parses a fixed failure envelope with fastjson into ResultModel and prints the parsed object to
 * standard output.
 */
package com.zalronor.super_warehouse.common;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.net.ResultModel;

public class ResultParseDemo {

    public static void main(String[] args) {
        String strBack = "{\"result\":{\"code\":\"4001\",\"message\":\"非法请求，已记录日志\",\"success\":false,\"timestamp\":1589794673633}}";
        ResultModel model = JSON.parseObject(strBack, ResultModel.class);
        System.out.println(model);
    }
}
