/*
 * Installs transform interceptors on a network client's request and response pipelines, or passes
 * a value to one of three static helpers, depending on the kind fixed at construction.
 */
package unnamed;

import yads.gl1;

// Runs one of several actions on the given value, selected by kind
public final class ActionFunction2 implements Function1 {
    public final int kind;

    public ActionFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 casts the value to NetworkClient and kind 1 to ClientConfig, so a value of
        // another type throws ClassCastException. Kinds 2 and 3 and every other kind pass the
        // value on unchanged.
        switch (this.kind) {
            case 0: {
                NetworkClient client = (NetworkClient) value;
                client.getClass();
                ClientLogger logger = DefaultTransforms.logger;
                Pipeline requestPipeline = client.requestPipeline;
                RequestTransformer requestTransformer = new RequestTransformer(3, null);
                requestPipeline.intercept(RequestPhases.transform, requestTransformer);
                Pipeline responsePipeline = client.responsePipeline;
                ResponseTransformer responseTransformer = new ResponseTransformer(client, null);
                PipelinePhase phase = ResponsePhases.transform;
                // Both response interceptors share one phase and are added in this order, so the
                // client-bound transformer is registered ahead of the platform one.
                responsePipeline.intercept(phase, responseTransformer);
                responsePipeline.intercept(phase, new PlatformResponseTransformer(3, null));
                return Unit.a;
            }
            case 1: {
                ClientConfig config = (ClientConfig) value;
                return Unit.a;
            }
            case 2:
                return yads.dj1.b(value);
            case 3:
                return gl1.a(value);
            default:
                return yads.o51.d(value);
        }
    }
}
