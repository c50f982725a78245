/*
 * Copies entries from one map into another under mapped keys, converting values when genericType
 * carries type arguments, and returns the filled target map.
 */
package bean.copy;

import java.lang.reflect.Type;
import java.util.Map;

import cn.hutool.core.util.TypeUtil;

public class MapToMapCopier extends AbstractCopier {
    public final Type genericType;

    public MapToMapCopier(final Map<?, ?> source, final Map<?, ?> target, final Type genericType, final CopyOptions options) {
        super(source, target, options);
        this.genericType = genericType;
    }

    @Override
    public Map<?, ?> copy() {

        ((Map<?, ?>) this.source).forEach((key, value) -> {
            if (null == key) {
                return;
            }

            // Null source values are dropped here, before conversion, unlike the bean-to-map path
            // which checks after.
            if (true == this.options.ignoreNull && null == value) {
                return;
            }

            final String name = options.mapName(key.toString());
            if (null == name || false == options.isExcluded(name)) {
                return;
            }
            final Object targetValue = ((Map<?, ?>) this.target).get(name);
            // With useFields off, a key that already holds a non-null value in the target keeps
            // it; with it on, the new value overwrites.
            if (options.useFields != true && null != targetValue) {
                return;
            }

            Object newValue = value;
            Type[] typeArguments = TypeUtil.getTypeArguments(this.genericType);
            if (null != typeArguments) {
                // The second type argument is the map's value type, e.g. Integer for Map<String,
                // Integer>.
                final Type valueType = typeArguments[1];
                newValue = options.convert(valueType, newValue);
                newValue = options.convertValue(name, newValue);
            }

            ((Map<Object, Object>) this.target).put(name, newValue);
        });

        return (Map<?, ?>) this.target;
    }
}
