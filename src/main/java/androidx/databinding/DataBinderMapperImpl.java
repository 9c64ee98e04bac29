/*
 * Registers the game module's generated binding mapper with the merged mapper, so its layouts get
 * bindings.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.g.project.egyszamjatek.GameDataBinderMapper());
    }
}
