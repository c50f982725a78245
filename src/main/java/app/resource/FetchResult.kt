/*
 * Holds a fetched image source with an optional MIME type and a record of where the data came
 * from. equals compares source and mimeType with equals, but compares dataSource by reference.
 */
package app.resource

import app.data.DataSource
import app.data.ImageSource

class FetchResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchOutput {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchResult) return false
        if (source != other.source) return false
        if (mimeType != other.mimeType) return false
        return dataSource === other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "SourceFetchResult(source=$source, mimeType=$mimeType, dataSource=$dataSource)"
    }
}
