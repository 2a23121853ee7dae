// Stand-in for fastjson's JSON under its shrunk name com.alibaba.fastjson.a_2; JSON does the work.
package com.alibaba.fastjson;

public abstract class a_2 extends JSON {
}
