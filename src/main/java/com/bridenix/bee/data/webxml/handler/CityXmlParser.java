package com.bridenix.bee.data.webxml.handler;

/**
 * 城市列表：与 AreaXmlParser 同一格式，根 &lt;list&gt; 下直接是 &lt;city .../&gt;。
 */
public class CityXmlParser extends AreaXmlParser {
}
