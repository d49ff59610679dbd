/*
 * Draws one rotated car icon per car and one for the user on a GoogleMap, and keeps them in step
 * with incoming updates. The three callbacks post their work to a main-looper handler, so they run
 * one at a time on the main thread. showDrivers reconciles carMarkers, keyed by car id, with the
 * latest list: it animates known cars, adds new ones, and shrinks ids that are no longer present.
 * onZoomChanged turns zoom into a size factor and re-icons every marker through the size-keyed
 * bitmap cache. animateMarker keeps one AnimatorSet per marker in a shared map, so a new update
 * replaces that marker's running animation.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.SparseArray
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import java.lang.ref.WeakReference

/**
 * renders car markers and user marker using [GoogleMap].
 */
class CarMarkerRenderer(
    private val mapRef: WeakReference<GoogleMap>,
    private val carIcon: Bitmap
) : MarkerCallback {
    /**
     * Created by the first enabled showCurrentDriver call and set back to null when it is
     * disabled.
     */
    private var userMarker: Marker? = null
    private var cars = emptyList<CarInfo>()
    /**
     * Values can be null, because addMarker is only reached while mapRef still holds a map.
     */
    val carMarkers = SparseArray<Marker?>()
    /**
     * Ids for which a marker was added; it is checked against each update's ids to find cars that
     * have gone.
     */
    private val carIds = arrayListOf<Int>()
    /**
     * Bitmaps keyed by their pixel size, which is 144 times the current scale.
     */
    private val iconCache = SparseArray<Bitmap>()
    /**
     * Zoom-derived factor between 0.4 and 1 that multiplies the 144 px base icon size.
     */
    private var scale = 1f
    private val handler = Handler(Looper.getMainLooper())

    override fun showDrivers(cars: List<CarInfo>) {
        handler.post {
            this.cars = cars
            // move existing markers or add new ones to the map
            val ids = ArrayList<Int>()
            this.cars.forEach { carInfo ->
                val id = carInfo.id ?: return@forEach
                ids.add(id)
                // Only a car that already has a marker and has both coordinates is animated; every
                // other car with both coordinates goes through addMarker.
                if (carMarkers.get(id) != null &&
                    carInfo.lat != null && carInfo.lon != null
                ) {
                    // Coordinates go through parseOrDefault; an empty or non-numeric bearing
                    // becomes 0 degrees of rotation.
                    animateMarker(
                        Double.parseOrDefault(carInfo.lat),
                        Double.parseOrDefault(carInfo.lon),
                        carMarkers[id],
                        try {
                            (carInfo.bearing ?: "").toFloat()
                        } catch (e: NumberFormatException) {
                            0f
                        }
                    )
                } else if (carInfo.lat != null && carInfo.lon != null) {
                    carMarkers.append(
                        id,
                        mapRef.get()?.addMarker(MarkerOptions().apply {
                            // The size is truncated to an int, so scale 0.7 gives 144 * 0.7 =
                            // 100.8, which becomes 100 px.
                            icon(getScaledIcon((144 * scale).toInt()).toBitmapDescriptor())
                            anchor(0.5f, 0.5f)
                            rotation(
                                try {
                                    (carInfo.bearing ?: "").toFloat()
                                } catch (e: NumberFormatException) {
                                    0f
                                }
                            )
                            val coordinates = "${carInfo.lat},${carInfo.lon}"
                            position(
                                LatLng(
                                    coordinates.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toDouble(),
                                    coordinates.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toDouble()
                                )
                            )
                            draggable(false)
                        })
                    )
                    carIds.add(id)
                }
            }
            // animate removal of deleted cars
            carIds.forEach {
                // Any tracked id missing from this update's ids is shrunk.
                if (!ids.contains(it)) {
                    try {
                        // Counts from 144 down to 1 over 100 ms; the listener receives this
                        // renderer and the car id.
                        val scaleAnim = ValueAnimator.ofInt(144, 1)
                        scaleAnim.addUpdateListener(AnimationUpdateListener(this@CarMarkerRenderer, it))
                        scaleAnim.duration = 100
                        scaleAnim.start()
                    } catch (e: Exception) {
                        // If the animation cannot be started, the marker is removed at once.
                        carMarkers[it]?.remove()
                        carMarkers.remove(it)
                    }
                }
            }
        }
    }

    override fun onZoomChanged(zoom: Float) {
        handler.post {
            // At zoom 13.5, for example, the scale is 0.4 + 2.5 / 5 * 0.6 = 0.7; zoom 11 and below
            // stays at 0.4, and zoom 16 and above stays at 1.
            val scale = when {
                zoom >= 16f -> 1f
                zoom <= 11f -> 0.4f
                else -> 0.4f + (zoom - 11f) / 5f * 0.6f
            }
            // Exact float comparison: repeated zooms outside 11 to 16 produce the same clamped
            // value and skip re-iconing.
            if (scale == this.scale) {
                return@post
            }
            this.scale = scale
            // SparseArray is walked by index, and keyAt gives each car id.
            for (i in 0 until carMarkers.size()) {
                val marker = carMarkers.get(carMarkers.keyAt(i))
                if (marker != null) {
                    scaleMarker(marker, scale)
                }
            }
            userMarker?.let { scaleMarker(it, scale) }
        }
    }

    override fun showCurrentDriver(enabled: Boolean, point: GeoPoint?, rotation: Float) {
        handler.post {
            if (enabled) {
                // point!! throws when enabled is true but no point is given.
                val latLng = CoroutineUtils.toGoogleLatLng(point!!)
                // Only the first enabled call creates the marker; later calls animate it to the
                // new point and rotation.
                if (userMarker == null) {
                    userMarker = mapRef.get()?.addMarker(MarkerOptions().apply {
                        icon(getScaledIcon((144 * scale).toInt()).toBitmapDescriptor())
                        anchor(0.5f, 0.5f)
                        rotation(rotation)
                        position(latLng)
                        draggable(false)
                    })
                } else {
                    animateMarker(latLng.latitude, latLng.longitude, userMarker, rotation)
                }
            } else {
                // Once removed, the next enabled call builds a fresh marker at the current scale.
                userMarker?.remove()
                userMarker = null
            }
        }
    }

    /**
     * returns scaled bitmap from cache
     */
    fun getScaledIcon(size: Int): Bitmap {
        val cached = iconCache[size]
        if (cached != null) {
            return cached
        }
        // With filter false, scaling samples the nearest pixels; each distinct size is created
        // once and kept.
        val bitmap = Bitmap.createScaledBitmap(carIcon, size, size, false)
        iconCache.append(size, bitmap)
        return bitmap
    }

    fun setAnchor(marker: Marker) {
        try {
            marker.setAnchor(0.5f, 0.5f)
        } catch (e: RemoteException) {
            // The checked RemoteException is rethrown wrapped as the unchecked
            // RuntimeRemoteException.
            throw RuntimeRemoteException(e)
        }
    }

    private fun scaleMarker(marker: Marker, scale: Float) {
        marker.setIcon(getScaledIcon((144 * scale).toInt()).toBitmapDescriptor())
        // The anchor is set again after the icon changes, so the marker stays centred on its
        // position.
        setAnchor(marker)
    }

    companion object {
        /**
         * The running set of each marker: starting an animation cancels only that marker's
         * previous one.
         */
        private val animatorSets = HashMap<Marker, AnimatorSet>()

        /**
         * rotates the marker, then moves it to the new position
         */
        private fun animateMarker(lat: Double, lng: Double, marker: Marker?, rotation: Float) {
            if (marker != null) {
                val animatorSet = animatorSets[marker]
                // Cancelling fires the old set's onAnimationEnd while the map still holds the old
                // set, so that entry is removed before the new one is stored.
                animatorSet?.cancel()
                val newset = AnimatorSet()
                animatorSets[marker] = newset
                newset.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The identity check lets an ending set remove only its own entry, never a
                        // newer set stored for the same marker.
                        if (animatorSets[marker] === newset) {
                            animatorSets.remove(marker)
                        }
                    }
                })
                // The start point is read at call time, so a move that was cancelled mid-way
                // continues from wherever it stopped.
                val pos = marker.position
                val to = LatLng(lat, lng)
                val currentRotation = marker.rotation
                val animPath = LatLngInterpolator()
                // The fraction runs from 0 to 1 over 5000 ms; MarkerAnimationListener receives the
                // path, the start and the target.
                val positionAnimator = ValueAnimator.ofFloat(0f, 1f)
                positionAnimator.duration = 5000
                positionAnimator.interpolator = LinearInterpolator()
                positionAnimator.addUpdateListener(MarkerAnimationListener(animPath, pos, to, marker))

                val rotationAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500)
                rotationAnimator.interpolator = LinearInterpolator()
                rotationAnimator.addUpdateListener(RotationUpdateListener(marker, currentRotation, rotation))

                // Rotation runs first for 500 ms and then the move runs for 5000 ms, so a full
                // update takes 5.5 s.
                newset.playSequentially(rotationAnimator, positionAnimator)
                newset.start()
            }
        }
    }
}
