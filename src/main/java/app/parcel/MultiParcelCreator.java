/*
 * One Parcelable.Creator serves many parcelable types, and the kind number given at construction
 * picks which one. createFromParcel reads that kind's fields in a fixed order that must match the
 * order they were written. newArray returns a typed array for the same kind, so the two methods
 * agree. Kinds 0 through 28 each have a case, and any other kind falls through to a saved state
 * holding a boolean. Some cases rebuild objects field by field, while others hand the parcel to
 * the target type's own constructor or creator.
 */
package app.parcel;

import snapshot.ExtendedStatus1Snapshot;
import snapshot.ExtendedStatus2Snapshot;
import snapshot.ExtendedStatus3Snapshot;
import snapshot.ExtendedStatus5Snapshot;
import snapshot.ExtendedStatusMinus1Snapshot;
import snapshot.ExtendedStatusMinus3Snapshot;
import snapshot.ExtendedStatusMinus4Snapshot;
import snapshot.Status1Snapshot;
import snapshot.Status2Snapshot;
import snapshot.Status3Snapshot;
import snapshot.Status5Snapshot;
import snapshot.Status6Snapshot;
import snapshot.StatusMinus1Snapshot;
import snapshot.StatusMinus3Snapshot;
import snapshot.StatusMinus4Snapshot;
import snapshot.StatusSnapshot;

import state.IntSavedState;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.Z_2;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.k0_2;
import androidx.recyclerview.widget.l0_2;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.datepicker.n_2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import model.ParcelableRecord;
import model.StringMap;

import receiver.ParcelableReceiver;
import receiver.ReceiverInterface;
import receiver.ReceiverProxy;
import receiver.ReceiverStub;

import result.IntentSenderRequest;
import result.ParcelableResult;

import text.StringHelper;

import widget.BooleanSavedState;

public final class MultiParcelCreator implements Parcelable.Creator {
    /**
     * Selects the case in both createFromParcel and newArray; it is fixed for the life of the
     * creator, so each type needs its own instance.
     */
    public final int kind;

    public MultiParcelCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        StatusSnapshot snapshot;
        // Starts false and is set true only in case 1 (extended flag) and case 21 (last boolean),
        // each time by a value equal to 1.
        boolean z = false;
        ReceiverInterface receiverInterface = null;
        switch (this.kind) {
            case 0:
                // The constructor reads the superclass state first; readValue then allows a null
                // Integer to round-trip.
                IntegerSavedState savedState = new IntegerSavedState(in);
                savedState.value = (Integer) in.readValue(IntegerSavedState.class.getClassLoader());
                return savedState;
            case 1:
                // The first byte is the extended flag; only the value 1 counts as true, any other
                // byte means plain.
                if (in.readByte() == 1) {
                    z = true;
                }
                // The second byte picks the concrete class: for example flag 1 with status 3 gives
                // ExtendedStatus3Snapshot, flag 0 with status 3 gives Status3Snapshot, and status
                // 6 gives Status6Snapshot whatever the flag.
                byte status = in.readByte();
                switch (status) {
                    case -4:
                        snapshot = z ? new ExtendedStatusMinus4Snapshot(in) : new StatusMinus4Snapshot(in);
                        break;
                    case -3:
                        snapshot = z ? new ExtendedStatusMinus3Snapshot(in) : new StatusMinus3Snapshot(in);
                        break;
                    case -1:
                        snapshot = z ? new ExtendedStatusMinus1Snapshot(in) : new StatusMinus1Snapshot(in);
                        break;
                    case 1:
                        snapshot = z ? new ExtendedStatus1Snapshot(in) : new Status1Snapshot(in);
                        break;
                    case 2:
                        snapshot = z ? new ExtendedStatus2Snapshot(in) : new Status2Snapshot(in);
                        break;
                    case 3:
                        snapshot = z ? new ExtendedStatus3Snapshot(in) : new Status3Snapshot(in);
                        break;
                    case 5:
                        snapshot = z ? new ExtendedStatus5Snapshot(in) : new Status5Snapshot(in);
                        break;
                    case 6:
                        snapshot = new Status6Snapshot(in);
                        break;
                    // Statuses with no case here, such as 0, -2 or 4, leave snapshot null.
                    default:
                        snapshot = null;
                        break;
                }
                if (snapshot != null) {
                    // The flag is stored on the result, so a Status6Snapshot read with flag 1 is
                    // still marked extended even though its class is the plain one.
                    snapshot.extended = z;
                    return snapshot;
                }
                // An unknown status throws an IllegalStateException that includes the status byte,
                // instead of returning null.
                throw new IllegalStateException(StringHelper.join(status, "Can't restore the snapshot because unknown status: "));
            case 2:
                StringMap stringMap = new StringMap();
                // The whole map is read in one call using the String class loader.
                stringMap.entries = in.readHashMap(String.class.getClassLoader());
                return stringMap;
            case 3:
                return new ParcelableRecord(in);
            case 4:
                // Like case 0, but the value is a primitive int, so it cannot be null.
                IntSavedState item = new IntSavedState(in);
                item.value = in.readInt();
                return item;
            case 5:
                return new MediaBrowserCompat$MediaItem(in);
            case 6: {
                // Only decides whether the platform's own media URI getter may be used, which
                // needs API 23 or higher.
                int sdkInt = Build.VERSION.SDK_INT;
                // Delegates to the platform MediaDescription creator; a null result makes this
                // case return null.
                Object framework = MediaDescription.CREATOR.createFromParcel(in);
                MediaDescriptionCompat compat;
                if (framework != null) {
                    MediaDescription description = (MediaDescription) framework;
                    String mediaId = description.getMediaId();
                    CharSequence title = description.getTitle();
                    CharSequence subtitle = description.getSubtitle();
                    CharSequence descriptionText = description.getDescription();
                    Bitmap iconBitmap = description.getIconBitmap();
                    Uri iconUri = description.getIconUri();
                    Bundle extras = description.getExtras();
                    Uri mediaUri;
                    if (extras != null) {
                        // The bundle's class loader is set before the lookup so the parcelables
                        // inside it are unpacked with this library's loader.
                        extras.setClassLoader(android.support.v4.media.session.MediaSessionCompat.class.getClassLoader());
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUri = null;
                    }
                    // The media URI may travel inside the extras; drop the bundle if it only carried that
                    if (mediaUri != null) {
                        // Size 2 with the marker present means the marker and the URI are the only
                        // keys; a bundle with one more key has size 3, loses both special keys and
                        // keeps the other one.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // With no URI in the extras, API 23 and up fall back to the platform getter;
                    // below that the URI stays null.
                    if (mediaUri == null) {
                        if (sdkInt >= 23) {
                            mediaUri = description.getMediaUri();
                        } else {
                            mediaUri = null;
                        }
                    }
                    compat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri,
                            extras, mediaUri);
                    // Keeps the platform object on the compat object, in field i.
                    compat.i = framework;
                } else {
                    compat = null;
                }
                return compat;
            }
            case 7:
                return new MediaMetadataCompat(in);
            case 8:
                // The rating style int is read before the float value, matching the constructor's
                // argument order.
                return new RatingCompat(in.readInt(), in.readFloat());
            case 9:
                return new MediaSessionCompat$QueueItem(in);
            case 10:
                Parcelable.Creator creator = ResultReceiver.CREATOR;
                MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
                // The platform ResultReceiver is read with its own creator and stored in the
                // wrapper.
                wrapper.a = (ResultReceiver) creator.createFromParcel(in);
                return wrapper;
            case 11:
                // A null loader makes readParcelable use the default class loader.
                return new MediaSessionCompat$Token(in.readParcelable(null));
            case 12:
                // Five ints are read into fields a, c, d, e, b in that order; the parcel order
                // matters here, not the order of the field names.
                ParcelableVolumeInfo volumeInfo = new ParcelableVolumeInfo();
                volumeInfo.a = in.readInt();
                volumeInfo.c = in.readInt();
                volumeInfo.d = in.readInt();
                volumeInfo.e = in.readInt();
                volumeInfo.b = in.readInt();
                return volumeInfo;
            case 13:
                return new PlaybackStateCompat(in);
            case 14:
                return new androidx.fragment.app.b_2(in);
            case 15:
                return new androidx.fragment.app.c_2(in);
            case 16:
                Z_2 launchedInfo = new Z_2();
                launchedInfo.a = in.readString();
                launchedInfo.b = in.readInt();
                return launchedInfo;
            case 17:
                f0_2 managerState = new f0_2();
                // Fields e, f and g get defaults first; all three are then overwritten from the
                // parcel below.
                managerState.e = null;
                managerState.f = new ArrayList();
                managerState.g = new ArrayList();
                managerState.a = in.createStringArrayList();
                managerState.b = in.createStringArrayList();
                // Element arrays and lists are built with each element type's own creator, read in
                // the same sequence they were written.
                managerState.c = (androidx.fragment.app.b_2[]) in.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.d = in.readInt();
                managerState.e = in.readString();
                managerState.f = in.createStringArrayList();
                managerState.g = in.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                managerState.h = in.createTypedArrayList(Z_2.CREATOR);
                return managerState;
            case 18:
                return new k0_2(in);
            case 19:
                androidx.recyclerview.widget.y_2 item2 = new androidx.recyclerview.widget.y_2();
                item2.a = in.readInt();
                item2.b = in.readInt();
                // Booleans travel as ints; only 1 reads as true.
                item2.c = in.readInt() == 1;
                return item2;
            case 20: {
                androidx.recyclerview.widget.k0_2 item3 = new androidx.recyclerview.widget.k0_2();
                item3.a = in.readInt();
                item3.b = in.readInt();
                item3.d = in.readInt() == 1;
                // The length comes first; 0 or less leaves field c untouched and reads no array
                // data, while a length of 3 reads three ints into a new array.
                int length = in.readInt();
                if (length > 0) {
                    // readIntArray reads its own length prefix and fails if it differs from the
                    // array size, so the parcel holds the length twice.
                    in.readIntArray(item3.c = new int[length]);
                }
                return item3;
            }
            case 21: {
                l0_2 item4 = new l0_2();
                item4.a = in.readInt();
                item4.b = in.readInt();
                // Both lengths are always kept in fields c and e, even when zero, but the arrays
                // are only created for positive lengths.
                int firstLength = in.readInt();
                item4.c = firstLength;
                if (firstLength > 0) {
                    in.readIntArray(item4.d = new int[firstLength]);
                }
                int secondLength = in.readInt();
                item4.e = secondLength;
                if (secondLength > 0) {
                    in.readIntArray(item4.f = new int[secondLength]);
                }
                item4.h = in.readInt() == 1;
                item4.i = in.readInt() == 1;
                // z is still false at this point, so it ends true only when this int is 1.
                if (in.readInt() == 1) {
                    z = true;
                }
                item4.j = z;
                item4.g = in.readArrayList(androidx.recyclerview.widget.k0_2.class.getClassLoader());
                return item4;
            }
            case 22:
                ParcelableReceiver parcelableReceiver = new ParcelableReceiver();
                IBinder readStrongBinder = in.readStrongBinder();
                int transactionCode = ReceiverStub.transactionCode;
                // A null binder leaves receiver null; a same-process object implementing the
                // interface is used directly, and any other binder is wrapped in a proxy.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ReceiverInterface.DESCRIPTOR);
                    if (queryLocalInterface != null && (queryLocalInterface instanceof ReceiverInterface)) {
                        receiverInterface = (ReceiverInterface) queryLocalInterface;
                    } else {
                        ReceiverProxy proxy = new ReceiverProxy();
                        proxy.remote = readStrongBinder;
                        receiverInterface = proxy;
                    }
                }
                parcelableReceiver.receiver = receiverInterface;
                return parcelableReceiver;
            case 23: {
                n_2 first = (n_2) in.readParcelable(n_2.class.getClassLoader());
                n_2 second = (n_2) in.readParcelable(n_2.class.getClassLoader());
                n_2 third = (n_2) in.readParcelable(n_2.class.getClassLoader());
                com.google.android.material.datepicker.d_2 rule = (com.google.android.material.datepicker.d_2) in.readParcelable(com.google.android.material.datepicker.d_2.class
                        .getClassLoader());
                // The values are read as first, second, third, rule and then the int, but they are
                // passed to the constructor as first, second, rule, third and the int.
                int readInt = in.readInt();
                return new com.google.android.material.datepicker.b_2(first, second, rule, third, readInt);
            }
            case 24:
                return new com.google.android.material.datepicker.d_2(in.readLong());
            case 25:
                // The first int read becomes the first argument to n_2.a, because Java evaluates
                // arguments left to right.
                return n_2.a(in.readInt(), in.readInt());
            case 26:
                return new ParcelableResult(in);
            case 27:
                Intrinsics.checkNotNullParameter(in, "inParcel");
                // The IntentSender must be present, and the check throws if it is null; the Intent
                // that follows may be null.
                Parcelable readParcelable = in.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(readParcelable);
                // Left-to-right argument evaluation reads the Intent before the two ints, in the
                // parcel's order.
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt());
            case 28:
                return new ParcelImpl(in);
            default:
                // Any kind outside 0 to 28, negatives included, lands here; any nonzero byte reads
                // as true.
                BooleanSavedState booleanState = new BooleanSavedState(in);
                booleanState.value = in.readByte() != 0;
                return booleanState;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Each kind must map to the same type that createFromParcel builds, so typed array reads
        // get arrays of the right class.
        switch (this.kind) {
            case 0:
                return new IntegerSavedState[size];
            case 1:
                return new StatusSnapshot[size];
            case 2:
                return new StringMap[size];
            case 3:
                return new ParcelableRecord[size];
            case 4:
                return new IntSavedState[size];
            case 5:
                return new MediaBrowserCompat$MediaItem[size];
            case 6:
                return new MediaDescriptionCompat[size];
            case 7:
                return new MediaMetadataCompat[size];
            case 8:
                return new RatingCompat[size];
            case 9:
                return new MediaSessionCompat$QueueItem[size];
            case 10:
                return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 11:
                return new MediaSessionCompat$Token[size];
            case 12:
                return new ParcelableVolumeInfo[size];
            case 13:
                return new PlaybackStateCompat[size];
            case 14:
                return new androidx.fragment.app.b_2[size];
            case 15:
                return new androidx.fragment.app.c_2[size];
            case 16:
                return new Z_2[size];
            case 17:
                return new f0_2[size];
            case 18:
                return new k0_2[size];
            case 19:
                return new androidx.recyclerview.widget.y_2[size];
            case 20:
                return new androidx.recyclerview.widget.k0_2[size];
            case 21:
                return new l0_2[size];
            case 22:
                return new ParcelableReceiver[size];
            case 23:
                return new com.google.android.material.datepicker.b_2[size];
            case 24:
                return new com.google.android.material.datepicker.d_2[size];
            case 25:
                return new n_2[size];
            case 26:
                return new ParcelableResult[size];
            case 27:
                return new IntentSenderRequest[size];
            case 28:
                return new ParcelImpl[size];
            // Matches the default of createFromParcel.
            default:
                return new BooleanSavedState[size];
        }
    }
}
