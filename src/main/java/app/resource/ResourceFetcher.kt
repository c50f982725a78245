/*
 * Turns android.resource URIs into images. The Factory accepts only URIs with that scheme. fetch
 * reads the package from the authority and the numeric resource id from the first path segment,
 * loads that package's Resources and gets a MIME type from the resource's file path. XML resources
 * are loaded as drawables, and vector drawables are drawn into a bitmap first. Any other resource
 * is opened as a raw stream and wrapped with package, id and density metadata.
 */
package app.resource

import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.TypedValue
import app.core.Images
import app.core.Scope
import app.core.Uri
import app.core.pathSegments
import app.data.DataSource
import app.data.ImageSourceFactory
import app.data.ResourceSourceMeta
import app.decode.DrawableDecoder
import app.decode.MimeTypes
import app.decode.ResourceDrawables
import app.request.Options
import app.request.scaleOf
import app.request.sizeOf
import app.size.Precision
import okio.buffer
import okio.source

class ResourceFetcher(
    val uri: Uri,
    val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchOutput? {
        // invalidUri returns Nothing, so a missing or blank authority ends the fetch with an
        // IllegalStateException.
        val packageName = uri.authority.takeIf { !it.isNullOrBlank() }
            ?: invalidUri(uri)

        val resourceId = uri.pathSegments.firstOrNull()?.toIntOrNull()
            ?: invalidUri(uri)

        val context = options.context
        // Other packages are loaded through PackageManager, which throws NameNotFoundException if
        // the package is not installed.
        val resources = if (packageName == context.packageName){
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(packageName)
        }

        val typedValue = TypedValue()
        // With resolveRefs set to true, references are followed, so string holds the final file
        // path, such as "res/drawable/icon.xml".
        resources.getValue(resourceId, typedValue, true)

        val mimeType = MimeTypes.getMimeType(typedValue.string.toString())
        if (mimeType == "text/xml"){
            var drawable = if (packageName == context.packageName){
                ResourceDrawables.getDrawable(context, resourceId)
            } else {
                ResourceDrawables.getDrawableFromResources(context, resources, resourceId)
            }

            // The flag is read before the drawable is replaced by a BitmapDrawable, so the result
            // still reports that it came from a vector.
            val isVector = drawable is VectorDrawable

            // A vector drawable is drawn into a single bitmap at the requested size. isVector
            // is passed on as true.
            if (isVector){

                val bitmap = DrawableDecoder.decode(
                    drawable = drawable,
                    size = options.sizeOf(),
                    width = options.width,
                    height = options.height,
                    scale = options.scaleOf(),
                    allowInexactSize = options.precision == Precision.INEXACT,
                )

                // The bitmap is wrapped using this app's own resources, even when the drawable
                // came from another package.
                drawable = BitmapDrawable(context.resources, bitmap)
            }

            val image = Images.toImage(drawable)
            return DrawableResult(image, isVector, DataSource.DISK)
        } else {

            // openRawResource fills this TypedValue, and its density goes into the source
            // metadata.
            val value = TypedValue()
            val source = resources.openRawResource(resourceId, value).source().buffer()

            val fileSystem = options.fileSystem
            val image = ImageSourceFactory.create(
                source = source,
                fileSystem = fileSystem,
                meta = ResourceSourceMeta(
                    packageName = packageName,
                    id = resourceId,
                    density = value.density,
                )
            )

            // mimeType stays null when the file path maps to no known type.
            return FetchResult(image, mimeType, DataSource.DISK)

        }
    }


    fun invalidUri(uri: Uri): Nothing {
        throw IllegalStateException("Invalid android.resource URI: $uri")
    }

    class Factory : Fetcher.Factory<Uri> {

        private fun isResourceUri(uri: Uri): Boolean {
            return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        }

        /**
         * Any other scheme returns null, so this factory does not handle that URI.
         */
        override fun newFetcher(data: Uri, options: Options, scope: Scope): Fetcher? {
            if (!isResourceUri(data)){
               return null
            }

            return ResourceFetcher(data, options)
        }

    }
}
