package androidx.databinding;

/**
 * Normally generated for an app by the data binding compiler: the merged mapper that
 * DataBindingUtil creates, registering the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selvavo.gamingcenter.DataBinderMapperImpl());
    }
}
