package com.obterel.compiler.json;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * JSON 解析
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /**
     * 把 JSON 文本解析成 type 所指的对象（type 可以是 Class 或带泛型的类型）
     */
    public static Object parse(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}
