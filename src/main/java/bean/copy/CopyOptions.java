package bean.copy;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

import cn.hutool.core.convert.TypeConverter;

import cn.hutool.core.convert.Convert;

import cn.hutool.core.collection.CollUtil;

import cn.hutool.core.lang.Editor;

import cn.hutool.core.util.StrUtil;

import cn.hutool.core.bean.PropDesc;

public class CopyOptions implements Serializable {
    /**
     * Whether values already present in a target map are overwritten; also passed on when a property is set
     */
    public boolean useFields;
    /**
     * If set, the target (the source when copying a bean to a map) must be an instance of this class,
     * and the properties of this class are used.<br>
     * If it is empty, there is no such limit.
     */
    public Class<?> targetClass;
    /**
     * Ignore the attribute whose value is null on the source side
     */
    public boolean ignoreNull;
    /**
     * Keys that are not copied
     */
    public Set<String> excludedKeys;
    /**
     * Passed on when property maps are built; also makes the entries of {@link #excludedKeys} match as patterns
     */
    public boolean wildcardMatch;
    /**
     * If no target property is found for a key, also try the key's alternate form
     */
    public boolean matchPrefix;
    /**
     * Passed on when checking whether a property can be read or written
     */
    public boolean useSetters;
    /**
     * Passed on to the default type converter and when a property is set
     */
    public boolean useAccessors;
    /**
     * Maps source property names to target keys
     */
    public Editor nameMapper;
    /**
     * Attribute value conversion function
     */
    public BiFunction valueConverter;
    /**
     * Type converter
     */
    public TypeConverter typeConverter;
    /**
     * Field filter to determine which field should be copied out
     */
    public BiPredicate fieldFilter;

    /**
     * Create copy option
     *
     * @return copy option
     */
    public static CopyOptions create() {
        return new CopyOptions();
    }

    /**
     * Construct
     */
    public CopyOptions() {
        // Defaults: useSetters, useFields and matchPrefix on; everything else false or null.
        this.useSetters = true;
        this.useFields = true;
        this.matchPrefix = true;
        // Default converter: null stays null, anything else goes through Converters.
        this.typeConverter = (targetType, value) -> {
            if (null == value) {
                return null;
            }
            return Convert.convertWithCheck(targetType, value, null, useAccessors);
        };
    }

    /**
     * Converts a value with the {@link #typeConverter}, if one is set.
     *
     * @param targetType Type of the destination object, support generic {@link Type}
     * @param value The value of the source format
     * @return converted value, the returned value will be reset to the target object
     */
    public Object convert(Type targetType, Object value) {
        // With no type converter the value passes through unchanged.
        if (null != typeConverter) {
            value = typeConverter.convert(targetType, value);
        }

        return value;
    }

    /**
     * name mapper
     *
     * @param name attribute name
     * @return the converted name
     */
    public String mapName(String name) {
        // Callers skip an entry when the mapper returns null.
        if (null != nameMapper) {
            return (String)nameMapper.edit(name);
        }
        return name;
    }

    /**
     * Attribute value converter, support {@link BiFunction}. <br>
     * Key, Source value.
     *
     * @param key the target key
     * @param value The value of the source format
     * @return converted value, the returned value will be reset to the target object
     */
    public Object convertValue(String key, Object value) {
        // Runs after type conversion in every copier that calls it.
        if (null != valueConverter) {
            value = valueConverter.apply(key, value);
        }
        return value;
    }

    /**
     * Find the attribute in the target bean, get the attribute descriptor<br>
     * If the key is not found, its alternate form is tried as well.<br>
     *
     * @param targetMap The target properties
     * @param key key
     * @return The target attribute descriptor
     */
    public PropDesc findProperty(Map<String, PropDesc> targetMap, String key) {
        // The alternate key is tried only on a miss with matchPrefix on, and only when it differs.
        // An equal key would just repeat the same lookup.
        final PropDesc descriptor = targetMap.get(key);
        if (null == descriptor && matchPrefix) {
            String newKey = StrUtil.toCamelCase(key);
            if (false == StrUtil.equals(key, newKey)) {
                return targetMap.get(newKey);
            }
        }
        return descriptor;
    }
    //-------------------------------------- getter and setter

    /**
     * Set the name mapper
     *
     * @param nameMapper name mapper
     */
    public CopyOptions withNameMapper(Editor nameMapper) {
        // Each with-method returns this so calls can be chained.
        this.nameMapper = nameMapper;
        return this;
    }

    /**
     * Set wildcard matching
     *
     * @param wildcardMatch wildcard matching
     */
    public CopyOptions withWildcard(boolean wildcardMatch) {
        this.wildcardMatch = wildcardMatch;
        return this;
    }

    /**
     * Set useAccessors
     *
     * @param accessors useAccessors
     */
    public CopyOptions withAccessors(boolean accessors) {
        this.useAccessors = accessors;
        return this;
    }

    /**
     * Set ignoreNull
     *
     * @param ignoreNull ignoreNull
     */
    public CopyOptions withIgnoreNull(boolean ignoreNull) {
        this.ignoreNull = ignoreNull;
        return this;
    }

    /**
     * Checks the key against {@link #excludedKeys}.<br>
     * With no keys set, every key passes. With {@link #wildcardMatch}, a key that matches any entry
     * as a pattern does not pass. Otherwise a key passes if it is not in the set.
     *
     * @param key key
     * @return true if the key may be copied
     */
    public boolean isExcluded(Object key) {
        // Null or empty set: nothing is excluded.
        if (CollUtil.isEmpty(this.excludedKeys)) {
            return true;
        } else if (this.wildcardMatch) {
            // In wildcard mode any matching pattern rejects the key. An exact entry in the set
            // still rejects it below.
            for (String pattern : this.excludedKeys) {
                // Callers skip null keys first, so toString here gets a non-null key.
                if (StrUtil.equalsIgnoreCase(key.toString(), pattern)) {
                    return false;
                }
            }
        }

        return false == this.excludedKeys.contains(key);
    }

    public boolean shouldCopy(Field field, Object value) {
        // Without a filter every field and value is copied.
        if (null == this.fieldFilter || this.fieldFilter.test(field, value)) {
            return true;
        } else {
            return false;
        }
    }
}
