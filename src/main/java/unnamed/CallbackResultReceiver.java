/*
 * Wraps a binder callback so that a result receiver can be passed in a Parcel and its results
 * delivered to onResult. Writing the object to a Parcel creates a local ReceiverStub on first use
 * and writes its binder. Reading one back through CREATOR wraps the received binder as an
 * IResultReceiver. Because handler is always null, calls to send on the stub run onResult
 * directly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint({"BanParcelableUsage"})
public class CallbackResultReceiver implements Parcelable {
   public final Handler handler = null;
   // Holds either the local stub created on the first write or the interface for a binder read
   // from a Parcel.
   public IResultReceiver callback;
   public static final Creator<CallbackResultReceiver> CREATOR = new Creator() {
      @Override
      public Object createFromParcel(Parcel source) {
         return new CallbackResultReceiver(source);
      }

      @Override
      public Object[] newArray(int size) {
         return new CallbackResultReceiver[size];
      }
   };

   public CallbackResultReceiver(Parcel parcel) {
      this.callback = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // The lock makes concurrent writers create only one stub, so every Parcel carries the same
      // binder.
      synchronized (this) {
         if (this.callback == null) {
            this.callback = new CallbackResultReceiver.ReceiverStub();
         }

         out.writeStrongBinder(this.callback.asBinder());
      }
   }

   public void onResult(int resultCode, Bundle resultData) {
   }

   public class ResultRunnable implements Runnable {
      public final int resultCode;
      public final Bundle resultData;

      public ResultRunnable(int resultCode, Bundle resultData) {
         this.resultCode = resultCode;
         this.resultData = resultData;
      }

      @Override
      public void run() {
         CallbackResultReceiver.this.onResult(this.resultCode, this.resultData);
      }
   }

   public class ReceiverStub extends IResultReceiver.Stub {
      @Override
      public void send(int resultCode, Bundle resultData) {
         // With handler fixed at null this branch is never taken, and results run on whatever
         // thread delivered send.
         if (CallbackResultReceiver.this.handler != null) {
            CallbackResultReceiver.this.handler.post(CallbackResultReceiver.this.new ResultRunnable(resultCode, resultData));
         } else {
            CallbackResultReceiver.this.onResult(resultCode, resultData);
         }

      }
   }
}
