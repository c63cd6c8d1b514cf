// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model RegisterResponseModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Answer to a registration or a forgotten-password request. errorCode is empty on success.
 */
public class RegisterResponseModel {
    private Boolean success;
    private String errorCode;

    public boolean isSuccess() {
        return success != null && success;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
