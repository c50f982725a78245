package androidx.databinding;

/**
 * Entry point that DataBindingUtil loads by name: joins the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralbenex.bookkeeping.DataBinderMapperImpl());
  }
}
