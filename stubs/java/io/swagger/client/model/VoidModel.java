// Stand-in for the generated REST client (swagger-codegen) of the app's backend, which no registry
// serves: the model VoidModel, a Gson model with the members the app uses.
package io.swagger.client.model;

/**
 * An empty answer.
 */
public class VoidModel {
}
