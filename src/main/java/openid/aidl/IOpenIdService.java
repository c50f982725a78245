/*
 * Binder interface for querying an open ID from a service in another process. Stub.asInterface
 * yields a local implementation when the binder lives in this process, else a Proxy2 that marshals
 * queryOpenId calls into a transaction.
 */
package openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenIdService extends IInterface {

    public abstract class Stub extends Binder implements IOpenIdService {

        public static IOpenIdService asInterface(IBinder binder) {

            if (binder == null) return null;

            // The same descriptor string is written as the interface token in queryOpenId.
            IInterface loca = binder.queryLocalInterface("com.heytap.openid.IOpenID");

            if (loca != null && loca instanceof IOpenIdService) {
                return (IOpenIdService) loca;
            }
            return new Proxy2(binder);
        }


        public static class Proxy2 implements IOpenIdService {

            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public String queryOpenId(String pkgName, String psw, String pubKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Parcels are read positionally, so the token and three strings must stay in
                    // this order.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(pkgName);
                    data.writeString(psw);
                    data.writeString(pubKey);

                    remote.transact(1, data, reply, 0);

                    // Rethrows an exception reported in the reply before the result string is
                    // read.
                    reply.readException();
                    return reply.readString();


                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }


    }

}
