/*
 * An asynchronous request reports either a typed success or a ServerErrorResponse.
 */
package lk.yellow.merchant.api.Response;

public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(ServerErrorResponse error);
}
