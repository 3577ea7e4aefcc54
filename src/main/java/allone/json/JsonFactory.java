/*
 * Turns a parsed JSON tree into plain Java values, using a static table from jsonId strings to
 * classes that initClass fills and that must be filled before parsing. parseData recurses: scalars
 * pass through, and arrays become Object[] via parseArray. Objects whose optString("jsonId") is
 * null become HashMaps via parseHashMap. Other objects become instances of the registered class,
 * with each name from getNames, jsonId included, stored through setEntry.
 */
package allone.json;

import java.util.ArrayList;
import java.util.HashMap;

public class JsonFactory
{

    /**
     * Shared by every caller; registering the same jsonId twice keeps the later class.
     */
    private static HashMap clMap = new HashMap();

    /**
     * 注册类与类ID的关系
     * 
     * @param jsonId
     * @param cl
     */
    public static void initClass(String jsonId, Class cl)
    {
        clMap.put(jsonId, cl);
    }

    /**
     * 根据类ID创建实例
     * 
     * @param jsonId
     * @return
     * @throws Exception
     */
    private static Object newInstance(String jsonId) throws Exception
    {
        // The class needs an accessible no-argument constructor; an unregistered id gives null,
        // and constructor failures propagate out of parseData.
        Class clazz = (Class) clMap.get(jsonId);
        if (clazz != null)
            return clazz.newInstance();
        else
            return null;
    }

    /**
     * 将json数组解析为对象数组
     * 
     * @param array
     * @return
     */
    private static Object[] parseArray(AlloneJSONArray array)
    {
        if (array == null)
            return null;
        // An empty array also gives null, not a zero-length array.
        if (array.length() <= 0)
            return null;
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++)
        {
            // A failing element is printed and skipped, so three elements with the second failing
            // give a two-element array.
            try
            {
                Object obj = array.opt(i);
                list.add(parseData(obj));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return list.toArray();
    }

    /**
     * 将json对象解析为HashMap
     * 
     * @param map
     * @return
     * @throws Exception 
     */
    private static HashMap parseHashMap(AlloneJSONObject map) throws Exception
    {
        if (map == null)
            return null;
        HashMap dataMap = new HashMap();

        String names[] = AlloneJSONObject.getNames(map);

        if (names == null)
            return dataMap;

        for (String name : names)
        {
            Object obj = map.opt(name);
            dataMap.put(name, parseData(obj));
        }

        return dataMap;
    }

    /**
     * 将json数据解析为对应的对象
     * 
     * @param obj
     * @return
     * @throws Exception 
     */
    public static Object parseData(Object obj) throws Exception
    {
        if (obj == null)
            return null;
        // Only these five types pass through; any other value, including other Number types, falls
        // to the last branch and becomes null.
        if (obj instanceof Boolean || obj instanceof Integer
                || obj instanceof Double || obj instanceof Long
                || obj instanceof String)
        {
            return obj;
        }
        else if (obj instanceof AlloneJSONObject)
        {
            AlloneJSONObject json = (AlloneJSONObject) obj;

            String jsonId = json.optString("jsonId");

            if (jsonId == null)
                return parseHashMap(json); // 无jsonId时按普通MAP解析

            String[] names = AlloneJSONObject.getNames(json);

            // An unregistered jsonId leaves data null, so null is returned; a registered class
            // that is not an AbstractJsonData throws ClassCastException here.
            AbstractJsonData data = (AbstractJsonData) newInstance(jsonId);
            if (data != null)
            {
                for (String name : names)
                {
                    obj = json.opt(name);
                    if (obj instanceof AlloneJSONArray)
                    {
                        data.setEntry(name, parseArray((AlloneJSONArray) obj));
                    }
                    else
                    {
                        data.setEntry(name, parseData(obj));
                    }
                }
            }

            return data;
        }
        else if (obj instanceof AlloneJSONArray)
        {
            return parseArray((AlloneJSONArray) obj);
        }
        else
        {
            return null;
        }
    }

    public static Object parseData(String json) throws Exception
    {
        // The text is always parsed as an object first, then handed to the Object overload.
        AlloneJSONObject map = new AlloneJSONObject(json);
        return parseData(map);
    }
}
