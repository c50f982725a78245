/*
 * Copies readable properties of a source bean onto writable properties of a target bean. Each
 * source property passes name mapping, the exclusion check, target lookup, the field filter, type
 * conversion and the value converter in that order, and the filled target itself is returned.
 */
package bean.copy;

import java.lang.reflect.Type;
import java.util.Map;

import cn.hutool.core.lang.Assert;

import cn.hutool.core.util.TypeUtil;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.PropDesc;

public class BeanToBeanCopier extends AbstractCopier {
    public final Type targetType;

    public BeanToBeanCopier(final Object source, final Object target, Type targetType, final CopyOptions options) {
        super(source, target, options);
        this.targetType = targetType;
    }

    @Override
    public Object copy() {
        // With options.targetClass set, only its properties are written, and Assert.isTrue throws
        // before any copying if the target is not an instance of it.
        Class<?> actualEditable = target.getClass();
        if (this.options.targetClass != null) {
            Assert.isTrue(this.options.targetClass.isInstance(this.target),
                "Target class [{}] not assignable to Editable class [{}]",
                actualEditable.getName(), options.targetClass.getName());
            actualEditable = options.targetClass;
        }

        final Map<String, PropDesc> targetMap = BeanUtil
            .getBeanDesc(actualEditable).getPropMap(options.wildcardMatch);
        BeanUtil
            .getBeanDesc(source.getClass())
            .getPropMap(options.wildcardMatch)
            .forEach((name, prop) -> {
            if (null == name) {
                return;
            }
            if (!prop.isReadable(options.useSetters)) {
                return;
            }

            String key = options.mapName(name);
            // isExcluded returns true for keys that may be copied, so false skips the key.
            if (null == key || false == options.isExcluded(key)) {
                return;
            }
            PropDesc targetProp = options.findProperty(targetMap, key);
            if (null == targetProp || false == targetProp.isWritable(options.useSetters)) {
                return;
            }

            Object value = prop.getValue(this.source);
            if (!options.shouldCopy(prop.getField(), value)) {
                return;
            }

            // Resolves type variables in the target field's type against targetType, so a field
            // declared T in a class Box<T> converts to Integer when targetType is Box<Integer>.
            final Type targetFieldType = TypeUtil.getActualType(this.targetType, targetProp.getFieldType());
            value = options.convert(targetFieldType, value);
            value = options.convertValue(key, value);
            targetProp.setValue(this.target, value, this.options.ignoreNull, this.options.useAccessors, this.options.useFields);
        });

        return this.target;
    }
}
