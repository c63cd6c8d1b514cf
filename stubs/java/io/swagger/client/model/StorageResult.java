// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model StorageResult, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * Where an uploaded file was stored.
 */
public class StorageResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
