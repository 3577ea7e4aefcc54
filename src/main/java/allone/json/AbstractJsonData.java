/*
 * Holds a JSON-like record as a key-to-value map and gives subclasses typed accessors over it.
 * Values go in through setEntry, which stores dates as text. They come out through getters that
 * convert the stored value's string form to the requested type. Each getter throws its own
 * not-found or conversion exception internally and then swallows every RuntimeException, so
 * callers get 0, false or null instead of an error. queryEntryMap and clone both hand out shallow
 * copies of the map.
 */
package allone.json;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public abstract class AbstractJsonData implements Cloneable
{
    /**
     * Written only through setEntry, including by JsonFactory, which can call the protected setter
     * because it is in the same package.
     */
    private HashMap<String, Object> entryMap = new HashMap<String, Object>();

    /**
     * 添加一个属性，如果该属性已经存在，则覆盖原属性
     * 
     * @param key
     * @param entry
     */
    protected void setEntry(String key, Object entry)
    {
        // Dates are stored as 17-digit text in this pattern, the same one getEntryDate parses
        // back.
        if (entry instanceof Date)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            entry = sdf.format((Date) entry);
        }

        entryMap.put(key, entry);
    }

    /**
     * 获取JSON数据实例的参数MAP
     * 
     * @return
     */
    public HashMap<String, Object> queryEntryMap()
    {
        // HashMap.clone is shallow, so putting into the returned map leaves this object untouched,
        // but the value objects are shared.
        return (HashMap<String, Object>) entryMap.clone();
    }

    /**
     * 返回属性为字符串
     * 
     * @param key
     * @return
     */
    protected String getEntryString(String key)
    {
        // A missing key and a stored null both reach the empty catch below, so null comes back for
        // either.
        try
        {
            // 若不存在，则抛出EntryNotFundException异常，该异常为不受检查异常
            if (!entryMap.containsKey(key))
            {
                throw new EntryNotFundException(key);
            }

            try
            {
                return entryMap.get(key).toString();
            }
            catch (ClassCastException e)
            {
                throw new EntryTypeCastException(key, e);
            }

        }
        catch (RuntimeException e)
        {

        }

        return null;
    }

    /**
     * 返回属性为Double
     * 
     * @param key
     * @return
     */
    protected double getEntryDouble(String key)
    {
        try
        {
            // 若不存在，则抛出EntryNotFundException异常，该异常为不受检查异常
            if (!entryMap.containsKey(key))
            {
                throw new EntryNotFundException(key);
            }

            try
            {
                // The value goes through its text form, so an Integer 5 gives 5.0; non-numeric
                // text throws NumberFormatException, which the outer catch turns into 0.
                return Double.parseDouble(entryMap.get(key).toString());
            }
            catch (ClassCastException e)
            {
                throw new EntryTypeCastException(key, e);
            }

        }
        catch (RuntimeException e)
        {

        }

        return 0;
    }

    /**
     * 返回属性为long型
     * 
     * @param key
     * @return
     */
    protected long getEntryLong(String key)
    {
        try
        {
            // 若不存在，则抛出EntryNotFundException异常，该异常为不受检查异常
            if (!entryMap.containsKey(key))
            {
                throw new EntryNotFundException(key);
            }

            try
            {
                // Only integer text parses: a stored Double 2.0 becomes "2.0", parseLong rejects
                // it and 0 is returned, as it is for values beyond the long range.
                return Long.parseLong(entryMap.get(key).toString());
            }
            catch (ClassCastException e)
            {
                throw new EntryTypeCastException(key, e);
            }

        }
        catch (RuntimeException e)
        {

        }

        return 0;
    }

    /**
     * 返回属性为int型
     * 
     * @param key
     * @return
     */
    protected int getEntryInt(String key)
    {
        try
        {
            // 若不存在，则抛出EntryNotFundException异常，该异常为不受检查异常
            if (!entryMap.containsKey(key))
            {
                throw new EntryNotFundException(key);
            }

            try
            {
                // Text such as "3000000000" overflows int and fails parseInt, so 0 is returned,
                // the same as for a stored zero.
                return Integer.parseInt(entryMap.get(key).toString());
            }
            catch (ClassCastException e)
            {
                throw new EntryTypeCastException(key, e);
            }

        }
        catch (RuntimeException e)
        {

        }

        return 0;
    }

    /**
     * 返回属性为boolean型（1或0）
     * 
     * @param key
     * @return
     */
    protected boolean getEntryBoolean(String key)
    {
        try
        {
            // 若不存在，则抛出EntryNotFundException异常，该异常为不受检查异常
            if (!entryMap.containsKey(key))
            {
                throw new EntryNotFundException(key);
            }

            try
            {
                boolean result = false;
                String str = entryMap.get(key).toString();
                if ("true".equalsIgnoreCase(str)
                        || "false".equalsIgnoreCase(str))
                {
                    result = Boolean.parseBoolean(str);
                }
                else
                {
                    // Numeric text is true when the value plus 0.1 truncates to a positive int:
                    // "1" gives 1.1, then 1, true; "0" gives 0.1, then 0, false; "0.95" gives
                    // 1.05, then 1, true.
                    double tmp = Double.parseDouble(str) + 0.1;
                    result = ((int) tmp) > 0;
                }
                return result;
            }
            catch (ClassCastException e)
            {
                throw new EntryTypeCastException(key, e);
            }
        }
        catch (RuntimeException e)
        {

        }

        return false;
    }

    /**
     * 返回属性为Date型
     * 
     * @param key
     * @return
     */
    protected Date getEntryDate(String key)
    {
        try
        {
            // 若不存在，则抛出EntryNotFundException异常，该异常为不受检查异常
            if (!entryMap.containsKey(key))
            {
                throw new EntryNotFundException(key);
            }

            try
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                // ParseException is checked, so it is wrapped here and then swallowed by the outer
                // catch, which gives null for any text not in the setEntry pattern.
                return sdf.parse(entryMap.get(key).toString());
            }
            catch (ParseException e)
            {
                throw new EntryTypeCastException(key, e);
            }

        }
        catch (RuntimeException e)
        {

        }

        return null;
    }

    /**
     * 返回某个key值的属性
     * 
     * @param <E>
     * @param key
     * @return
     */
    protected <E> E getEntryObject(String key)
    {
        try
        {
            // 若不存在，则抛出EntryNotFundException异常，该异常为不受检查异常
            if (!entryMap.containsKey(key))
            {
                throw new EntryNotFundException(key);
            }

            try
            {
                // The cast is unchecked because E is erased, so a value of the wrong type surfaces
                // only where the caller assigns the result, outside these catch blocks.
                return (E) entryMap.get(key);
            }
            catch (ClassCastException e)
            {
                throw new EntryTypeCastException(key, e);
            }
        }
        catch (RuntimeException e)
        {

        }

        return null;
    }

    /**
     * 返回某个key值的数组属性，元素类型由classType决定
     * 
     * @param <E>
     * @param key
     * @param classType
     * @return
     */
    protected <E> E[] getEntryObjectVec(String key, E[] classType)
    {
        try
        {
            // 若不存在，则抛出EntryNotFundException异常，该异常为不受检查异常
            if (!entryMap.containsKey(key))
            {
                throw new EntryNotFundException(key);
            }

            try
            {
                // classType only supplies the element type of the result; its contents are
                // ignored. A stored value that is not an Object[] fails this cast and, like every
                // failure below, yields null.
                Object[] objs = (Object[]) entryMap.get(key);
                // A stored null returns the caller's own classType array.
                if (objs == null)
                    return classType;
                if (classType instanceof Long[])
                {
                    // Example: stored {"3", 4} with new Long[0] gives Long[]{3, 4}; a single null
                    // or non-integer element makes the whole call return null.
                    Long[] values = new Long[objs.length];
                    for (int i = 0; i < values.length; i++)
                        values[i] = Long.parseLong(objs[i].toString());

                    return (E[]) copyOf(values, values.length, classType.getClass());
                }
                else if (classType instanceof Double[])
                {
                    Double[] values = new Double[objs.length];
                    for (int i = 0; i < values.length; i++)
                        values[i] = Double.parseDouble(objs[i].toString());

                    return (E[]) copyOf(values, values.length, classType.getClass());
                }
                else if (classType instanceof Integer[])
                {
                    Integer[] values = new Integer[objs.length];
                    for (int i = 0; i < values.length; i++)
                        values[i] = Integer.parseInt(objs[i].toString());

                    return (E[]) copyOf(values, values.length, classType.getClass());
                }
                else if (classType instanceof Boolean[])
                {
                    // Numeric text is not accepted here: each element is true only if its text is
                    // "true" ignoring case, so "1" becomes false.
                    Boolean[] values = new Boolean[objs.length];
                    for (int i = 0; i < values.length; i++)
                        values[i] = Boolean.parseBoolean(objs[i].toString());

                    return (E[]) copyOf(values, values.length, classType.getClass());
                }
                else
                {
                    // Elements are copied without conversion; one whose type does not fit
                    // classType makes System.arraycopy throw ArrayStoreException, so null is
                    // returned.
                    return (E[]) copyOf(objs, objs.length, classType.getClass());
                }
            }
            catch (ClassCastException e)
            {
                throw new EntryTypeCastException(key, e);
            }
        }
        catch (RuntimeException e)
        {

        }

        return null;
    }

    /**
     * 数组复制，生成指定类型的新数组
     * 
     * @param <T>
     * @param <U>
     * @param original
     * @param newLength
     * @param newType
     * @return
     */
    private static <T, U> T[] copyOf(U[] original, int newLength,
            Class<? extends T[]> newType)
    {
        // Object[].class is built directly and any other array class reflectively from its
        // component type, so the copy's runtime type matches newType.
        T[] copy = ((Object) newType == (Object) Object[].class) ? (T[]) new Object[newLength]
                : (T[]) Array.newInstance(newType.getComponentType(),
                        newLength);
        // Copies as many elements as the shorter length allows; every caller here passes the
        // original length, so all elements are copied.
        System.arraycopy(original, 0, copy, 0,
                Math.min(original.length, newLength));
        return copy;
    }

    /**
     * The clone gets its own copy of entryMap, so setEntry on it leaves this object unchanged; the
     * values are shared.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        AbstractJsonData copy = (AbstractJsonData) super.clone();
        // super.clone copies the field reference, so until this line both objects would share one
        // map.
        copy.entryMap = queryEntryMap();
        return copy;
    }
}
