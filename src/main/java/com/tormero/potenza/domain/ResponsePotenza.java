package com.tormero.potenza.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per anonymous complex type
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="potenzaEnergiaResponse">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}potenza"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "potenzaEnergiaResponse"
})
@XmlRootElement(name = "responsePotenza")
public class ResponsePotenza {

    // The response root holds exactly one potenzaEnergiaResponse. required = true shapes the
    // schema only, and the accessors below accept null.
    @XmlElement(required = true)
    protected ResponsePotenza.PotenzaEnergiaResponse potenzaEnergiaResponse;

    /**
     * Recupera il valore della proprietÓ potenzaEnergiaResponse.
     * 
     * @return
     *     possible object is
     *     {@link ResponsePotenza.PotenzaEnergiaResponse }
     *     
     */
    public ResponsePotenza.PotenzaEnergiaResponse getPotenzaEnergiaResponse() {
        return potenzaEnergiaResponse;
    }

    /**
     * Imposta il valore della proprietÓ potenzaEnergiaResponse.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponsePotenza.PotenzaEnergiaResponse }
     *     
     */
    public void setPotenzaEnergiaResponse(ResponsePotenza.PotenzaEnergiaResponse value) {
        this.potenzaEnergiaResponse = value;
    }


    /**
     * <p>Classe Java per anonymous complex type
     * 
     * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}potenza"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "potenza"
    })
    public static class PotenzaEnergiaResponse {

        // This is a primitive float, so it is always written, and a value never set marshals as
        // 0.0. PotenzaCentralizzato.calculatePower stores its computed power here.
        protected float potenza;

        /**
         * Recupera il valore della proprietÓ potenza.
         * 
         */
        public float getPotenza() {
            return potenza;
        }

        /**
         * Imposta il valore della proprietÓ potenza.
         * 
         */
        public void setPotenza(float value) {
            this.potenza = value;
        }

    }

}
