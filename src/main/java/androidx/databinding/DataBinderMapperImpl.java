/*
 * Merges binding mappers: the constructor registers the app's mapper, so every layout lookup falls
 * through to it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; it hands every layout on to the app's mapper.
 * The data-binding compiler would generate it; this build writes it out.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.projectcollection2.DataBinderMapperImpl());
  }
}
