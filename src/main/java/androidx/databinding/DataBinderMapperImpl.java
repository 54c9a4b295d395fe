package androidx.databinding;

/**
 * The root mapper that the data-binding build step writes into every app, which DataBindingUtil
 * loads by this name: it hands each layout to the app's own mapper (and through it to the
 * library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ua.com.wl.dlp.DataBinderMapperImpl());
    }
}
