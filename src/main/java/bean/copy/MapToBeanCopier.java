/*
 * Copies map entries onto writable properties of a target bean, using each key's mapped name to
 * find the property. Entries pass the same exclusion, lookup, filter and conversion steps as
 * bean-to-bean copying, and the target is returned filled in place.
 */
package bean.copy;

import java.lang.reflect.Type;
import java.util.Map;

import cn.hutool.core.lang.Assert;

import cn.hutool.core.map.CaseInsensitiveMap;

import cn.hutool.core.map.MapWrapper;

import cn.hutool.core.util.TypeUtil;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.PropDesc;

public class MapToBeanCopier extends AbstractCopier {
    public final Type genericType;

    public MapToBeanCopier(final Map<?, ?> map, final Object target, final Type genericType, final CopyOptions options) {
        super(map, target, options);
        // a wrapper around an Ignored map switches on wildcard matching
        if (map instanceof MapWrapper && ((MapWrapper) map).getRaw() instanceof CaseInsensitiveMap) {
            // This changes the options object the caller passed, so the flag stays on for any
            // later copy that reuses it; the flag is read by getPropMap and isExcluded below.
            options.withWildcard(true);
        }
        this.genericType = genericType;
    }

    @Override
    public Object copy() {
        Class<?> targetClass = this.target.getClass();
        if (this.options.targetClass != null) {
            Assert.isTrue(this.options.targetClass.isInstance(this.target),
                "Target class [{}] not assignable to Editable class [{}]",
                targetClass.getName(), options.targetClass.getName());
            targetClass = options.targetClass;
        }

        final Map<String, PropDesc> targetMap = BeanUtil
            .getBeanDesc(targetClass)
            .getPropMap(options.wildcardMatch);
        ((Map<?, ?>) this.source).forEach((key, value) -> {
            if (null == key) {
                return;
            }

            final String name = options.mapName(key.toString());
            if (null == name || false == options.isExcluded(name)) {
                return;
            }
            // Look up the target property for the key
            final PropDesc prop = options.findProperty(targetMap, name);
            // findProperty falls back to a camel-case form when matchPrefix is set, so key
            // user_name reaches a property userName; no match or a read-only property skips the
            // entry.
            if (null == prop || false == prop.isWritable(options.useSetters)) {
                return;
            }
            final String fieldName = prop.getFieldName();
            if (!options.shouldCopy(prop.getField(), value)) {
                return;
            }
            final Type fieldType = TypeUtil.getActualType(this.genericType, prop.getFieldType());
            Object newValue = options.convert(fieldType, value);
            // Unlike the bean-to-bean path, the value converter receives the target field name
            // rather than the mapped key.
            newValue = options.convertValue(fieldName, newValue);

            prop.setValue(target, newValue, this.options.ignoreNull, this.options.useAccessors, this.options.useFields);
        });

        return this.target;
    }
}
