package com.tormero.potenza.domain;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB looks up this registry to build the generated types; each method returns a new, empty
 * instance.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.tormero.potenza.domain
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Potenza }
     * 
     */
    public Potenza createPotenza() {
        return new Potenza();
    }

    /**
     * Create an instance of {@link Potenza.Consumi }
     * 
     */
    public Potenza.Consumi createPotenzaConsumi() {
        return new Potenza.Consumi();
    }

    /**
     * Create an instance of {@link Potenza.Consumi.Competenza }
     * 
     */
    public Potenza.Consumi.Competenza createPotenzaConsumiCompetenza() {
        return new Potenza.Consumi.Competenza();
    }

}
